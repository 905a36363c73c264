/*
 * Turns Google Mobile Ads rewarded video callbacks into the owner's flags and listener calls. A
 * load success or failure sets adLoaded and clears isLoading. Closing clears adLoaded, so isReady
 * is false until the next load. The start of playback is reported as a show, leaving the
 * application as a click, and the reward as onRewarded.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoEventListener implements RewardedVideoAdListener {
    final RewardedVideo owner;

    RewardedVideoEventListener(RewardedVideo rv) {
        owner = rv;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        owner.listener.onAdClicked(owner.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        owner.adLoaded = false;
        owner.isLoading = false;
        // Clearing isLoading lets the next loadAd retry. The code is sent as its decimal string,
        // with no exception.
        owner.listener.onAdError(owner.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        owner.adLoaded = true;
        owner.isLoading = false;
        owner.listener.onAdLoadSucceeded(owner.adData, RewardedVideo.getInstance());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        owner.listener.onRewarded(owner.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // isLoading is not touched here, because the load success already cleared it.
        owner.adLoaded = false;
        owner.listener.onAdClosed(owner.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        owner.listener.onAdShow(owner.adData);
    }
}
