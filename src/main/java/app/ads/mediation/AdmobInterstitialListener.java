package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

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
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        owner.adLoaded = false;
        owner.isLoading = false;
        owner.listener.onAdError(owner.adData, String.valueOf(i), null);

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
