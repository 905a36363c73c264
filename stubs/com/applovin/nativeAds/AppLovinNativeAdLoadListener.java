// Stand-in for the AppLovin SDK (com.applovin.nativeAds): the answer to a native ad load.
package com.applovin.nativeAds;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdLoaded(AppLovinNativeAd ad);
}
