/*
 * Handles AppLovin banner view events. It acts only on display failures, each reported as an error
 * with no exception. The full-screen open, full-screen close and leave-application events are
 * accepted and ignored.
 */
package app.ads.mediation;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.magicseven.lib.ads.model.AdData;

class BannerViewEventListener implements AppLovinAdViewEventListener {
    final AppLovinBanner owner;
    final AdData adData;

    BannerViewEventListener(AppLovinBanner ab, AdData data) {
        owner = ab;
        adData = data;
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {

    }

    @Override
    public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {

    }

    @Override
    public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {

    }

    @Override
    public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {

        // The error code may be null. When it is present, the enum constant's name is appended
        // after "code=" so the report names the cause.
        if (appLovinAdViewDisplayErrorCode != null) {
            owner.listener.onAdError(adData, "banner display error,code=" + appLovinAdViewDisplayErrorCode.name(), null);
        } else {
            owner.listener.onAdError(adData, "banner display error", null);
        }
    }
}
