/*
 * Logs the AppLovin banner's display and hide events under the ad's name, type and page, and
 * reports nothing to the listener.
 */
package app.ads.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.magicseven.lib.ads.model.AdData;

/**
 * Display events of the AppLovin banner, logged only: BannerManager reports the banner's show, and
 * a banner taken out of the window is not closed.
 */
class BannerDisplayListener implements AppLovinAdDisplayListener {
    final AdData adData;

    /**
     * The banner argument is not kept; only the AdData is used, and a null page is simply left out
     * of the log line.
     */
    BannerDisplayListener(AppLovinBanner ab, AdData data) {
        adData = data;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        AdLog.logEvent(adData.name, adData.type, adData.page, "displayed");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        AdLog.logEvent(adData.name, adData.type, adData.page, "hidden");
    }
}
