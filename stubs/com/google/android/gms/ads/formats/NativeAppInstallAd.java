// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): the app-install
// native ad, which the SDK holds and hands to the game as it is.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
