/*
 * A frame view that starts a self-ad icon load on construction through an IconAdListener bound to
 * itself; its fields are public so that listener and IconManager can set them.
 */
package com.magicseven.lib.adboost;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.mediation.IconAdListener;
import app.ads.mediation.IconListener;

/**
 * A self-ad icon view. Creating it asks the self-ad server for an ad of the placement; the ad's
 * view replaces its content when it loads (IconAdListener).
 */
public class IconAdView extends FrameLayout {
    public IconListener adListener;
    public boolean isReady;

    public IconAdView(Context context, String placementId) {
        super(context);
        SelfAgent.loadView(context, placementId, new IconAdListener(this));
    }
}
