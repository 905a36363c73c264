/*
 * Relays AdMob interstitial callbacks to the mediation listener while keeping the owner's ready
 * and loading flags current. Two listener classes follow the same pattern, one for
 * AdMobColonyInterstitial and one for AdmobInterstitial, and each calls its owner's loadAd again
 * when an ad closes.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener extends AdListener{

    final AdMobColonyInterstitial adapter;

    AdMobInterstitialListener(AdMobColonyInterstitial adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        adapter.ready = false;
        // The reload starts before the close is reported, so a new request is already in flight
        // when the mediation listener hears of it. The adapter's loading check lets it through
        // because onAdLoaded cleared the flag.
        adapter.loadAd(adapter.adData);
        adapter.listener.onAdClosed(adapter.adData);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adapter.ready = false;
        adapter.loading = false;
        adapter.listener.onAdError(adapter.adData, String.valueOf(errorCode), null);
    }


    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Leaving the app is the only event reported as a click.
        adapter.listener.onAdClicked(adapter.adData);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adapter.ready = true;
        adapter.loading = false;
        // getInstance returns the same object as adapter, because the private constructor allows
        // only the one instance.
        adapter.listener.onAdLoadSucceeded(adapter.adData, AdMobColonyInterstitial.getInstance());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        adapter.ready = false;
        adapter.listener.onAdShow(adapter.adData);
    }
}

/**
 * Handles the same events for AdmobInterstitial, whose flags are named adLoaded and isLoading.
 */
class AdmobInterstitialListener extends AdListener {
    final AdmobInterstitial owner;

    AdmobInterstitialListener(AdmobInterstitial ai) {
        owner = ai;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        owner.adLoaded = false;
        owner.loadAd(owner.adData);//请求下一条广告
        owner.listener.onAdClosed(owner.adData);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        owner.adLoaded = false;
        owner.isLoading = false;
        owner.listener.onAdError(owner.adData, String.valueOf(errorCode), null);

    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        owner.listener.onAdClicked(owner.adData);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        owner.adLoaded = true;
        owner.isLoading = false;
        owner.listener.onAdLoadSucceeded(owner.adData, AdmobInterstitial.getInstance());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        owner.adLoaded = false;
        owner.listener.onAdShow(owner.adData);
    }
}
