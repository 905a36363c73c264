// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.reward): the reward of a
// watched rewarded video.
package com.google.android.gms.ads.reward;

/**
 * The reward handed to onRewarded. The SDK reads nothing from it.
 */
public final class RewardItem {
    /**
     * The SDK's RewardItem is an interface with getType and getAmount; this carries neither.
     */
    RewardItem() {
    }
}
