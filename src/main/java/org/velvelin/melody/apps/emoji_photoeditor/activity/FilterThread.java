/*
 * Applies a Filter to the activity's originalBitmap on a worker thread and posts 2006 with the
 * filtered bitmap to messageHandler, or 2005 when the filter throws or returns null.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.nordetix.filter.opengl.Filter;

class FilterThread extends Thread {
	final OperationActivity activity;
	final Filter filter;

	FilterThread(OperationActivity activity, Filter filter) {
		this.activity = activity;
		this.filter = filter;
	}

	@Override
	public void run() {
		Bitmap filteredBitmap = null;
		boolean filterSucceeded = true;
		// Catching Throwable means errors such as running out of memory also end as 2005 rather
		// than ending the thread silently.
		try {
			filteredBitmap = filter.filterBitmap(
					activity.getApplicationContext(), activity.originalBitmap, false);
		} catch (Throwable e) {
			filterSucceeded = false;
			e.printStackTrace();
		}
		if (filteredBitmap == null) {
			filterSucceeded = false;
		}
		Message message = activity.messageHandler.obtainMessage();
		if (filterSucceeded) {
			message.what = 2006;
			message.obj = filteredBitmap;
		} else {
			message.what = 2005;
		}
		activity.messageHandler.sendMessage(message);
	}
}
