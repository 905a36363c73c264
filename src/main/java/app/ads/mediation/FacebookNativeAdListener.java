package app.ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookNativeAdListener implements AdListener {

    final FacebookNativeAd aD;

    FacebookNativeAdListener(FacebookNativeAd aD) {
        this.aD = aD;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        aD.loading = false;
        aD.ready = false;
        aD.listener.onAdError(aD.adData,String.valueOf(error.getErrorCode()),null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        aD.loading = false;
        // The view is built before success is reported, so the listener can fetch it with
        // getBannerView straight away.
        aD.bindNativeAd();
        aD.listener.onAdLoadSucceeded(aD.adData,FacebookNativeAd.getInstance());
    }

    @Override
    public void onAdClicked(Ad ad) {
        aD.listener.onAdClicked(aD.adData);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // An impression clears ready, so the same ad is not offered again.
        aD.loading = false;
        aD.ready = false;
    }
}
