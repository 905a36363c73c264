// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the banner and interstitial events.
package com.google.android.gms.ads;

/**
 * The events of a banner or interstitial. Every method does nothing here; a listener overrides the
 * ones it needs.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
