/*
 * Ad callbacks for MainActivity that show the full-screen ad as soon as a load completes, and
 * otherwise only log.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	final MainActivity activity;

	MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.e("MAIN", "onAdload.....");

		// show runs only when the ad exists and reports it is loaded.
		if (activity.fullscreenAd != null && activity.fullscreenAd.isLoaded()) {
			activity.fullscreenAd.show();
		}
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
