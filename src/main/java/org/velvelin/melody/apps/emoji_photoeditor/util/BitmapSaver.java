/*
 * Writes a bitmap to a file as a JPEG at quality 100, creating any missing parent folders first.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

	private static Paint strokePaint;
	static {
		strokePaint = new Paint();
		strokePaint.setColor(Color.parseColor("#c9c9c9"));
		strokePaint.setStrokeWidth(4);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public static boolean saveBitmap(Bitmap image, File outputFile) {
		if (!outputFile.getParentFile().exists()) {
			outputFile.getParentFile().mkdirs();
		}
		boolean success = false;
		try (FileOutputStream out = new FileOutputStream(outputFile.getAbsolutePath())) {
			// The return value of compress, which says whether encoding succeeded, is what the
			// method returns; an IOException from opening or closing the stream leaves it false.
			success = image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
		}
		return success;
	}
}
