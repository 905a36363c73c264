package app.ads.mediation;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Relays native ad events to the controller's listener. Error codes go out as decimal strings,
 * with no exception attached.
 */
class DuNativeAdCallback implements DuAdDataCallBack {

    final AdController aC;

    DuNativeAdCallback(AdController aC) {
        this.aC = aC;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        aC.listener.onAdLoadSucceeded(aC.adData,aC);
    }

    @Override
    public void onAdError(AdError adError) {
        aC.listener.onAdError(aC.adData,String.valueOf(adError.getErrorCode()),null);
    }

    @Override
    public void onAdClick() {
        aC.listener.onAdClicked(aC.adData);
    }
}
