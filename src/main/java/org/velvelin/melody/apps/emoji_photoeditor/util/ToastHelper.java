/*
 * Shows short toasts: either a plain message, or a resource format string filled with a channel or
 * app name for the share flows in EmojiShareHelper.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.widget.Toast;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public class ToastHelper {
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showWaitingShareToast(Context context, String channel) {
		// String.format puts channel into the format held by waiting_share_msg.
		String toastMessage = String.format(context.getString(R.string.waiting_share_msg), channel);
		Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
	}

	public static void showNotInstalledToast(Context context, String app) {
		String toastMessage = String.format(context.getString(R.string.app_notinstall), app);
		Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
	}
}
