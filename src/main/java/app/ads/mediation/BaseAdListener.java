/*
 * Defines the callbacks an ad network adapter reports through, one for each event from init and
 * load to show, click, close and reward. Each one does nothing, so a subclass overrides only the
 * events it handles.
 */
package app.ads.mediation;

import com.magicseven.lib.ads.model.AdBase;

/**
 * The ad events. Every method does nothing here; a listener overrides the ones it needs.
 */
public class BaseAdListener {
    public void onAdInit(AdBase ad, String name) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdError(AdBase ad, String message, Exception e) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }
}
