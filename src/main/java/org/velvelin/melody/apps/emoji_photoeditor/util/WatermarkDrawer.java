/*
 * Draws a watermark image in the bottom-right corner of a canvas, choosing one of three bundled
 * sizes by screen width with the same 480 and 720 breaks as PathConfig.adjustSizes.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public class WatermarkDrawer {

	public static void drawWatermark(Context context, Canvas canvas) {
		Bitmap bitmap;
		int screenWidth = ScreenUtils.getScreenWidth(context);
		// The bitmap is decoded again on every call.
		if (screenWidth < 480) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.watemark640);
		} else if (screenWidth < 720) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.watemark1080);
		} else {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.watemark2048);
		}

		int padding = 20;

		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		// The destination is the bitmap's own size, so it is drawn unscaled, 20 pixels in from the
		// right and bottom edges. For example, a 1080 by 1080 canvas and a 200 by 60 mark give
		// left 860, top 1000, right 1060, bottom 1060.
		Rect dst = new Rect(canvasWidth - srcWidth - padding, canvasHeight - srcHeight - padding,
				canvasWidth - padding, canvasHeight - padding);

		canvas.drawBitmap(bitmap, null, dst, null);
	}
}
