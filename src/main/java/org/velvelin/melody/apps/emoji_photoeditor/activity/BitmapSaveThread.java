/*
 * Writes the edited bitmap to a new timestamped .jpg under PathConfig.appDir on a worker thread,
 * then posts the outcome to the activity's messageHandler so the share step runs on that handler's
 * thread. A non-null bitmap is recycled whether or not the save worked, so the caller must not
 * draw it after starting this thread.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;

import org.velvelin.melody.apps.emoji_photoeditor.util.BitmapSaver;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;

/**
 * Saves the bitmap as a JPEG off the UI thread. It then reports through messageHandler: 2003 with
 * shareType and the file, or 2004 when nothing was written.
 */
class BitmapSaveThread extends Thread {
	final OperationActivity activity;
	final Bitmap bitmap;
	final int shareType;
	final boolean withWatermark;

	BitmapSaveThread(OperationActivity activity, Bitmap bitmap, int shareType, boolean withWatermark) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.shareType = shareType;
		this.withWatermark = withWatermark;
	}

	@Override
	public void run() {
		final String filePath = buildFilePath();
		final File file = new File(filePath);
		boolean saveSuccess = false;
		if (bitmap != null) {
			saveSuccess = BitmapSaver.saveBitmap(bitmap, file);
		}
		// Recycling comes before the message is built, so the bitmap is already released on both
		// the success and failure paths.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		Message message = new Message();
		if (saveSuccess) {
			message.what = 2003;
			message.arg1 = shareType;
			message.obj = file;
			// The share image and the ready flag are set here on the worker thread, before the
			// handler receives 2003.
			activity.setShareImage(file, withWatermark);
			EmojiShareHelper.setReady(false);
		} else {
			message.what = 2004;
		}
		System.gc();
		activity.messageHandler.sendMessage(message);

	}

	private String buildFilePath() {
		StringBuilder sb = new StringBuilder();
		sb.append(PathConfig.appDir).append(File.separatorChar).append(System.currentTimeMillis()).append(".jpg");
		return sb.toString();
	}
}
