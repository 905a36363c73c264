/*
 * Routes Facebook native-ad callbacks into FacebookNativeAd: a load triggers binding before
 * success is reported, while an error or an impression clears both flags.
 */
package app.ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookNativeAdListener implements AdListener {

    final FacebookNativeAd adapter;

    FacebookNativeAdListener(FacebookNativeAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        adapter.loading = false;
        adapter.ready = false;
        adapter.listener.onAdError(adapter.adData,String.valueOf(error.getErrorCode()),null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.loading = false;
        // Binding runs before onAdLoadSucceeded, so by then ready already shows whether the views
        // were built.
        adapter.bindNativeAd();
        adapter.listener.onAdLoadSucceeded(adapter.adData,FacebookNativeAd.getInstance());
    }

    @Override
    public void onAdClicked(Ad ad) {
        adapter.listener.onAdClicked(adapter.adData);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Once an impression is logged, the bound ad counts as used, and isReady stays false until
        // a new ad is loaded and bound.
        adapter.loading = false;
        adapter.ready = false;
    }
}
