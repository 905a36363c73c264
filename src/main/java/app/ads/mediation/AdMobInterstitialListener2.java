package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener2 extends AdListener {

    final AdMobInterstitialAd aD;

    AdMobInterstitialListener2(AdMobInterstitialAd aD) {
        this.aD = aD;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        aD.ready = false;
        // ready is cleared before the reload starts. The next interstitial is already requested by
        // the time the close is reported.
        aD.loadAd(aD.adData);
        aD.listener.onAdClosed(aD.adData);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        aD.ready = false;
        aD.loading = false;
        aD.listener.onAdError(aD.adData,String.valueOf(errorCode),null);
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the app is reported as a click.
        super.onAdLeftApplication();
        aD.listener.onAdClicked(aD.adData);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        aD.ready = true;
        aD.loading = false;
        aD.listener.onAdLoadSucceeded(aD.adData,AdMobInterstitialAd.getInstance());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        aD.ready = false;
        aD.listener.onAdShow(aD.adData);
    }
}
