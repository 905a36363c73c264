// Stand-in for the AppLovin SDK (com.applovin.sdk): the SDK instance (NetworkAvailability's marker) and native ad loads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

/**
 * AppLovin takes no placement id, so a native ad load always succeeds: onNativeAdLoaded is
 * reported on the main looper.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        // The context is ignored here; AppLovin reads its SDK key through it.
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void loadNativeAd(final AppLovinNativeAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoaded(new AppLovinNativeAd());
            }
        });
    }
}
