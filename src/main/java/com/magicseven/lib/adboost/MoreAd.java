/*
 * A full-screen self ad that loads on construction and keeps one MoreAdAdapter as its handle, so
 * loading, showing and releasing all refer to the same request.
 */
package com.magicseven.lib.adboost;

import app.ads.mediation.MoreAdAdapter;

/**
 * A full-screen self ad. Creating it asks the self-ad server for an ad of the placement; the
 * server's events reach adListener through a MoreAdAdapter.
 */
public class MoreAd {
    public SelfAdListener adListener;
    private final MoreAdAdapter adapter;
    private boolean destroyed;

    public MoreAd(String placementId) {
        adapter = new MoreAdAdapter(this);
        SelfAgent.loadAd(placementId, adapter);
    }

    /**
     * Shows the loaded ad; false when none is loaded or the ad is destroyed.
     */
    public boolean show() {
        // Once the ad is destroyed, the short-circuit returns false without asking SelfAgent.
        return !destroyed && SelfAgent.showAd(adapter);
    }

    /**
     * Drops the ad from the server; a destroyed ad shows no more.
     */
    public void destroy() {
        // Set before the release, so any later show returns false whatever SelfAgent still holds.
        destroyed = true;
        SelfAgent.release(adapter);
    }
}
