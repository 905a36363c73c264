package app.ads.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.magicseven.lib.ads.model.AdData;

/**
 * Display events of the AppLovin banner: displayed is reported as a show, hidden as a close.
 */
class BannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinBanner owner;
    final AdData adData;

    BannerDisplayListener(AppLovinBanner ab, AdData data) {
        owner = ab;
        adData = data;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        owner.listener.onAdShow(adData);
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        owner.listener.onAdClosed(adData);
    }
}
