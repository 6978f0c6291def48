/*
 * Dialog button handler that asks the activity to release its resources, whichever button was
 * pressed.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.DialogInterface;

class OperationClickListener implements DialogInterface.OnClickListener {
	final OperationActivity activity;

	OperationClickListener(OperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.releaseResources();
	}
}
