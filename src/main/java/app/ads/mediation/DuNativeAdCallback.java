/*
 * Forwards duapps native-ad data callbacks for an AdController to that controller's listener,
 * passing the controller itself as the loaded ad.
 */
package app.ads.mediation;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

class DuNativeAdCallback implements DuAdDataCallBack {

    final AdController controller;

    DuNativeAdCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        controller.listener.onAdLoadSucceeded(controller.adData,controller);
    }

    @Override
    public void onAdError(AdError adError) {
        // The SDK error code is sent as its decimal text, with no exception attached.
        controller.listener.onAdError(controller.adData,String.valueOf(adError.getErrorCode()),null);
    }

    @Override
    public void onAdClick() {
        controller.listener.onAdClicked(controller.adData);
    }
}
