/*
 * Every event passes the AdInfo of the ad concerned; failure events add an AdError, and a loaded
 * view ad also passes its view. The class is abstract, so a listener must subclass it.
 */
package app.ads.mediation;

import android.view.View;

import com.magicseven.lib.adboost.AdError;

/**
 * The self-ad events the self-ad server reports. A view ad (AdView, IconAdView) hears onClicked,
 * onLoaded and onFailed; a full-screen ad (MoreAd) hears the onAd... forms. Every method does
 * nothing here; a listener overrides the ones it needs.
 */
public abstract class AdListenerBase {
    public void onClicked(AdInfo info) {
    }

    public void onLoaded(AdInfo info, View view) {
    }

    public void onFailed(AdInfo info, AdError error) {
    }

    public void onAdClicked(AdInfo info) {
    }

    public void onAdLoaded(AdInfo info) {
    }

    public void onAdError(AdInfo info, AdError error) {
    }

    public void onAdClosed(AdInfo info) {
    }
}
