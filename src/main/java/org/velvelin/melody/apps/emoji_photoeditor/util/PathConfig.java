/*
 * Holds fixed storage paths under an EmojiPhotoEditor folder on external storage, plus the image
 * sizes used for preview and export. The paths are built once when the class loads. adjustSizes
 * must run before the sizes are read so that they fit the screen width.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.os.Environment;

import org.velvelin.melody.apps.emoji_photoeditor.bean.Size;

public class PathConfig {

	public static final String rootDir = Environment.getExternalStorageDirectory()
			+ "/EmojiPhotoEditor/";
	public static final String appDir = rootDir + "EmojiPhotoEditor/";
	public static final String tempPicDir = rootDir + ".picTmp";
	public static final String fontsDir = rootDir + ".fonts/";
	public static final String backgroundsDir = rootDir + ".backgrounds/";
	public static final String stickerDir = rootDir + ".sticker2/";
	public static final String tempSourceFile = rootDir + ".tempSource";
	public static final String tempDir = rootDir + ".temp/";
	public static final String cacheDir = rootDir + ".cache/";

	public static Size previewSize = new Size(1080, 1080);
	public static Size exportSize = new Size(2048, 2048);
	/**
	 * fullSize is the same object as exportSize, so adjustSizes changes both.
	 */
	public static Size fullSize = exportSize;

	public static void adjustSizes(Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// A 600 pixel wide screen takes the middle branch: preview 800 by 800 and export 1080 by
		// 1080. Widths of 720 and up get 1080 and 2048.
		if (screenWidth < 480) {
			previewSize.setWidth(480);
			previewSize.setHeight(480);
			exportSize.setHeight(640);
			exportSize.setWidth(640);
		} else if (screenWidth < 720) {
			previewSize.setWidth(800);
			previewSize.setHeight(800);
			exportSize.setHeight(1080);
			exportSize.setWidth(1080);
		} else {
			previewSize.setWidth(1080);
			previewSize.setHeight(1080);
			exportSize.setHeight(2048);
			exportSize.setWidth(2048);
		}
	}

}
