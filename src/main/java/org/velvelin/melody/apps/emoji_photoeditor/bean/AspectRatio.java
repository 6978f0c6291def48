/*
 * Computes an image's width-to-height ratio and a display width based on the PathConfig.fullSize
 * width.
 */
package org.velvelin.melody.apps.emoji_photoeditor.bean;

import android.content.Context;

import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;

public class AspectRatio {
	public int screenWidth = PathConfig.fullSize.getWidth();

	float ratio = 0f;
	private int imageWidth;
	private int imageHeight;

	public AspectRatio(Context context, int width,int height) {
		this.imageWidth=width;
		this.imageHeight=height;

		ratio = (float) this.imageWidth / this.imageHeight;
	}

	public float getRatio() {
		return this.ratio;
	}

	public int getScaledWidth() {

		if (imageWidth >= imageHeight) {
			return screenWidth;
		}

		// Portrait images shrink by the ratio; for example, 600x800 with a width of 1080 gives
		// 1080 * 0.75 = 810.
		return (int) (screenWidth * getRatio());
	}
}
