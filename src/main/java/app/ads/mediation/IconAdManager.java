/*
 * Holds a single AppLovin native ad. load asks the AppLovin SDK, and the load callback stores the
 * result; isReady and getNativeAd then read it without clearing it.
 */
package app.ads.mediation;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the AppLovin native ad that NativeInterstitial shows. NativeInterstitial.loadAd starts the
 * load when no ad is held; the loaded ad is kept and shown on every show.
 */
public final class IconAdManager implements AppLovinNativeAdLoadListener {

    private static IconAdManager instance = new IconAdManager();

    private AppLovinNativeAd nativeAd;

    private IconAdManager() {
    }

    public static IconAdManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return nativeAd != null;
    }

    public void load() {
        try {
            // A thrown exception is only logged; no listener is told, and the held ad does not
            // change.
            AppLovinSdk.getInstance(AppContext.context).loadNativeAd(this);
        } catch (Exception e) {
            AdLog.error("load applovin native ad error!", e);
        }
    }

    public AppLovinNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void onNativeAdLoaded(AppLovinNativeAd ad) {
        // Replaces any ad already held. Nothing in this class clears it, so once an ad loads,
        // isReady stays true.
        nativeAd = ad;
    }
}
