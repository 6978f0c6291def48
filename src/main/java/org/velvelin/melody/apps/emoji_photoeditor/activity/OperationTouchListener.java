/*
 * A touch on the view clears any watermark selection, and consumes the event only when the
 * activity is not on its default background.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.view.MotionEvent;
import android.view.View;

class OperationTouchListener implements View.OnTouchListener {
	final OperationActivity activity;

	OperationTouchListener(OperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.watermarkManager.cancelSelection();
		return !activity.isDefaultBackground;
	}
}
