// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): no ad server here, so
// only onAdFailedToLoad is ever called, by AdView and InterstitialAd of this folder.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
        // Default: no reaction; subclasses override what they need.
    }

    public void onAdClosed() {
        // Default: no reaction; subclasses override what they need.
    }

    public void onAdFailedToLoad(int errorCode) {
        // Default: no reaction; subclasses override what they need.
    }
}
