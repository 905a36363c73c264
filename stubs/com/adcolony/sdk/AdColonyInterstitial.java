// Stand-in for the AdColony SDK (com.adcolony.sdk): a filled interstitial; show reports opened, then closed.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean destroyed;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** A destroyed interstitial shows nothing. */
    public void show() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is drawn here and closed follows opened at once, unlike AdColony's real
                // interstitials.
                listener.onOpened(AdColonyInterstitial.this);
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
