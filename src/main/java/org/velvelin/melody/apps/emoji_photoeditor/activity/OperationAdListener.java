/*
 * Ad callbacks for OperationActivity that only log load, close and failure events, passing load
 * and failure on to the base listener.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class OperationAdListener extends AdListener {
	final OperationActivity activity;

	OperationAdListener(OperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.e("MAIN", "onAdload.....");
	}

	@Override
	public void onAdClosed() {
		Log.e("MAIN", "onAdClose...");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.e("MAIN", "onAdFailed.....");
	}

}
