/*
 * Posted task that starts the activity's progress animator on whichever thread runs it.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

class ProgressStartRunnable implements Runnable {
	final ProgressAttentionActivity activity;

	ProgressStartRunnable(ProgressAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressAnimator.start();
	}
}
