/*
 * Delivers worker results on the looper of the thread that created it: 2003 passes the saved file
 * and share type on, 2004 and 2007 show toasts with 2007 also closing the activity, 2005 reports a
 * filter error, 2006 shows the filtered preview, and 2008 stores a new original bitmap and opens
 * the background menu.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;

class OperationHandler extends Handler {
	final OperationActivity activity;

	OperationHandler(OperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2003:
			int shareType = msg.arg1;
			File file = (File) msg.obj;
			activity.dispatchShareResult(shareType, file);
			break;
		case 2004:
			ToastHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.operation_fail));
			break;
		case 2005:
			activity.showOperationError();
			break;
		case 2006:
			Bitmap bitmap = (Bitmap) msg.obj;
			activity.setPreviewBitmap(bitmap);
			break;
		case 2007:
			ToastHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.unsupport_image));
			activity.finish();
			break;
		case 2008:
			Bitmap original = (Bitmap) msg.obj;
			activity.originalBitmap = original;
			activity.showBackgroundMenu();
			break;
		default:
			break;
		}
		// The progress dialog is dismissed after every message, unknown codes included, so each
		// worker result ends the busy state.
		activity.dismissProgressDialog();
	}
}
