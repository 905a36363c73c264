// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the SDK entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        // The stand-in needs no set-up.
    }

    /** Each caller gets its own rewarded video, so each adapter's listener hears only its own ad. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // The SDK hands back one shared instance instead, so a later listener replaces an earlier
        // one.
        return new RewardedVideoAd();
    }
}
