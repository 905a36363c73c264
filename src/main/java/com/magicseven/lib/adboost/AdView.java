/*
 * A frame view that starts its own self-ad load in the constructor, handing SelfAgent an
 * AdViewListener bound to itself. The public static accessors let that listener, which is in
 * another package, read the game's listener and record the load in the private fields.
 */
package com.magicseven.lib.adboost;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.mediation.AdViewListener;

/**
 * A self-ad banner view. Creating it asks the self-ad server for an ad of the placement; the ad's
 * view is added to it when it loads (AdViewListener).
 */
public class AdView extends FrameLayout {
    private SelfAdListener adListener;
    private boolean loaded;

    public AdView(Context context, String placementId) {
        super(context);
        SelfAgent.loadView(context, placementId, new AdViewListener(this));
    }

    public void setAdListener(SelfAdListener listener) {
        adListener = listener;
    }

    public static SelfAdListener getAdListener(AdView adView) {
        return adView.adListener;
    }

    public static void setLoaded(AdView adView, boolean loaded) {
        adView.loaded = loaded;
    }
}
