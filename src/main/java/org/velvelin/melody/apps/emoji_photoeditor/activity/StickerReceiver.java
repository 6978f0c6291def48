/*
 * Only the one add-sticker action is handled; a null intent or any other action is ignored without
 * feedback. The path from the "filepath" extra goes through FileUtils.getFilePath before decoding.
 * The decoded original is recycled after scaling, so only the scaled copy reaches
 * addStickerFromBitmap.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.util.BitmapUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;

/**
 * Handles the add-sticker broadcast. It decodes the file, scales it to a square sized by the
 * screen and hands it to the activity. A missing or undecodable file shows a failure toast.
 */
class StickerReceiver extends BroadcastReceiver {
	final OperationActivity activity;

	StickerReceiver(OperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && "com.powerapps2.crazy.emoji.addsticker".equals(intent.getAction())) {
			String filePath = intent.getStringExtra("filepath");
			File file = new File(filePath);
			if (file.exists()) {
				String path = FileUtils.getFilePath(Uri.fromFile(file), context);
				Bitmap original = BitmapFactory.decodeFile(path);
				if (original == null) {
					ToastHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.operation_fail));
					return;
				}
				int screenWidth = ScreenUtils.getScreenWidth(context);
				int screenHeight = ScreenUtils.getScreenHeight(context);
				// The default side is 300/480 of the screen width, so a 720-pixel-wide screen
				// gives 450; the height checks below can override it.
				int bitmapWidth = screenWidth * 300 / 480;
				// Height is checked first: 320 or less gives 150 and 720 or more gives 300. Only
				// heights in between reach the large-screen test for 400, and otherwise keep the
				// width-based size. A 1080x2340 screen therefore gets 300, not 675.
				if (screenHeight <= 320) {
					bitmapWidth = 150;
				} else if (screenHeight >= 720) {
					bitmapWidth = 300;
				} else if (EmojiShareHelper.isLargeScreen(context)) {
					bitmapWidth = 400;
				}
				Bitmap scaled = BitmapUtils.scaleBitmap(original, bitmapWidth, bitmapWidth);
				if (!original.isRecycled()) {
					original.recycle();
				}
				activity.addStickerFromBitmap(scaled);
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.operation_fail));
			}
		}
	}
}
