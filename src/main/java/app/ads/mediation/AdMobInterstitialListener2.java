/*
 * Translates Google Mobile Ads interstitial callbacks for the shared AdMobInterstitialAd into flag
 * changes on that adapter and events on its listener.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener2 extends AdListener {

    final AdMobInterstitialAd adapter;

    AdMobInterstitialListener2(AdMobInterstitialAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // ready is cleared before the reload, so isReady stays false while the replacement is
        // requested; the close event reaches the listener only after loadAd returns.
        adapter.ready = false;
        adapter.loadAd(adapter.adData);
        adapter.listener.onAdClosed(adapter.adData);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adapter.ready = false;
        adapter.loading = false;
        adapter.listener.onAdError(adapter.adData,String.valueOf(errorCode),null);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        adapter.listener.onAdClicked(adapter.adData);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adapter.ready = true;
        adapter.loading = false;
        // Passes the singleton, which is the same object as adapter because the constructor is
        // private and only getInstance hands it out.
        adapter.listener.onAdLoadSucceeded(adapter.adData,AdMobInterstitialAd.getInstance());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // A shown ad counts as used, so isReady is false until the next onAdLoaded.
        adapter.ready = false;
        adapter.listener.onAdShow(adapter.adData);
    }
}
