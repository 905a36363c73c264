// Stand-in for the self-ad server (network "fine_adboost"), which can't be had: it answers each request on the
// main looper with a plain self ad (an AdInfo and, for a view ad, a TextView with the ad's title), or with an
// AdError for an empty or blank placement. Being present, it is the marker class NetworkAvailability probes.
package com.magicseven.lib.adboost;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.ads.mediation.AdInfo;
import app.ads.mediation.AdListenerBase;

public final class SelfAgent {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // The loaded full-screen ad of each listener, until it is shown or released.
    private static final Map<AdListenerBase, AdInfo> loaded = new HashMap<AdListenerBase, AdInfo>();

    private SelfAgent() {
    }

    /**
     * Asks for a full-screen ad: the listener hears onAdLoaded or onAdError.
     */
    public static void loadAd(final String placementId, final AdListenerBase listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(placementId)) {
                    listener.onAdError(new AdInfo(placementId, null), noAd(placementId));
                    return;
                }
                AdInfo info = new AdInfo(placementId, "Self ad " + placementId);
                loaded.put(listener, info);
                listener.onAdLoaded(info);
            }
        });
    }

    /**
     * Asks for a view ad: the listener hears onLoaded with the ad's view (a click on it reports
     * onClicked) or onFailed.
     */
    public static void loadView(final Context context, final String placementId, final AdListenerBase listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(placementId)) {
                    listener.onFailed(new AdInfo(placementId, null), noAd(placementId));
                    return;
                }
                final AdInfo info = new AdInfo(placementId, "Self ad " + placementId);
                TextView view = new TextView(context);
                view.setText(info.title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked(info);
                    }
                });
                listener.onLoaded(info, view);
            }
        });
    }

    /**
     * Shows the listener's loaded full-screen ad, which then reports onAdClosed; false when none
     * is loaded.
     */
    public static boolean showAd(final AdListenerBase listener) {
        final AdInfo info = loaded.remove(listener);
        if (info == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed(info);
            }
        });
        return true;
    }

    /**
     * Forgets the listener's loaded ad.
     */
    public static void release(AdListenerBase listener) {
        loaded.remove(listener);
    }

    private static boolean isBlank(String placementId) {
        return placementId == null || placementId.trim().isEmpty();
    }

    private static AdError noAd(String placementId) {
        return new AdError("no self ad for placement \"" + placementId + "\"");
    }
}
