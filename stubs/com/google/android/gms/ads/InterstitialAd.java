// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the interstitial.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads by reporting onAdLoaded (onAdFailedToLoad for an empty ad unit id) on the main looper;
 * shows a loaded ad by reporting onAdOpened, then onAdClosed.
 */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // A blank ad unit id becomes a failed load here; the SDK's InterstitialAd throws
        // IllegalStateException if the ad unit id is unset.
        final boolean failed = AdRequest.isBlank(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !failed;
                if (adListener == null) {
                    return;
                }
                if (failed) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Only a loaded ad shows, once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
