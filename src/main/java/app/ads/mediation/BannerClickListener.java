/*
 * Passes an AppLovin banner click on to the owning banner's listener, tagged with the AdData
 * captured when AppLovinBanner.loadAd built the view.
 */
package app.ads.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.magicseven.lib.ads.model.AdData;

class BannerClickListener implements AppLovinAdClickListener {
    final AppLovinBanner owner;
    final AdData adData;

    BannerClickListener(AppLovinBanner ab, AdData data) {
        owner = ab;
        adData = data;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        owner.listener.onAdClicked(adData);
    }
}
