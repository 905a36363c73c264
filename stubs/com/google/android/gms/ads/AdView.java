// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A plain view that can be placed. Loads by reporting onAdLoaded (onAdFailedToLoad for an empty ad
 * unit id) on the main looper.
 */
public final class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The stand-in draws no ad, so the size is not kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // A blank ad unit id becomes a failed load here; the SDK's AdView throws
        // IllegalStateException if the size or ad unit id is unset.
        final boolean failed = AdRequest.isBlank(adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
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

    /** A destroyed banner reports no more events. */
    public void destroy() {
        adListener = null;
    }

    public void pause() {
        // The stand-in has no refresh or playback to pause.
    }

    public void resume() {
        // The stand-in has no refresh or playback to resume.
    }
}
