// Stand-in for the AdColony SDK (com.adcolony.sdk): configure, and ad requests answered on the main
// looper (filled, or not filled for a blank zone or before configure). Also the marker class.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    /** The activity given to configure; ad views are made with it. */
    private static Activity activity;

    /** Succeeds with an activity and a non-blank app id. */
    public static boolean configure(Activity context, String appId, String... zoneIds) {
        // The zone ids are ignored here, though AdColony sets up the listed zones at configure.
        if (context == null || isBlank(appId)) {
            return false;
        }
        activity = context;
        return true;
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill here needs no ad server, unlike AdColony, whose fill depends on its
                // servers.
                if (canFill(zoneId)) {
                    listener.onRequestFilled(new AdColonyInterstitial(listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone());
                }
            }
        });
    }

    public static void requestNativeAdView(final String zoneId, final AdColonyNativeAdViewListener listener, final AdColonyAdSize size) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (canFill(zoneId)) {
                    listener.onRequestFilled(new AdColonyNativeAdView(activity, listener, size));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone());
                }
            }
        });
    }

    /** A request fills after configure, for a non-blank zone. */
    private static boolean canFill(String zoneId) {
        return activity != null && !isBlank(zoneId);
    }

    private static boolean isBlank(String id) {
        return id == null || id.trim().isEmpty();
    }
}
