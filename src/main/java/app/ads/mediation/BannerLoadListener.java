/*
 * Reports the outcome of an AppLovin banner load back into the owning AppLovinBanner. It clears
 * isLoading either way and sets adLoaded only on success.
 */
package app.ads.mediation;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.magicseven.lib.ads.model.AdData;

class BannerLoadListener implements AppLovinAdLoadListener {
    final AppLovinBanner owner;
    final AdData adData;

    BannerLoadListener(AppLovinBanner ab, AdData data) {
        owner = ab;
        adData = data;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.adLoaded = true;
        owner.isLoading = false;
        owner.listener.onAdLoadSucceeded(adData, AppLovinBanner.getInstance());

        // The view is read from the owner at callback time, so the newest view is made visible,
        // after success has been reported.
        owner.bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Clearing isLoading lets loadAd retry. The code is sent as its decimal string, for
        // example -1 becomes "-1", with no exception.
        owner.adLoaded = false;
        owner.isLoading = false;
        owner.listener.onAdError(adData, String.valueOf(errorCode), null);
    }
}
