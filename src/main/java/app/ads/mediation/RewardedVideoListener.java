/*
 * Turns AdMob rewarded video callbacks into AdMobRewardedVideoAdapter's adLoaded and loading flags
 * and calls on its mediation listener.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoListener implements RewardedVideoAdListener {

    final AdMobRewardedVideoAdapter adapter;

    RewardedVideoListener(AdMobRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app is reported as a click.
        adapter.listener.onAdClicked(adapter.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        adapter.adLoaded = false;
        adapter.loading = false;
        // Clearing loading lets the next loadAd send a new request.
        adapter.listener.onAdError(adapter.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        adapter.adLoaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.adData, AdMobRewardedVideoAdapter.getInstance());
    }

    /**
     * Opening sends nothing, because onRewardedVideoStarted reports the show.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward item's type and amount are not passed on; only adData is.
        adapter.listener.onRewarded(adapter.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Clearing adLoaded makes isReady false until the next successful load.
        adapter.adLoaded = false;
        adapter.listener.onAdClosed(adapter.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        adapter.listener.onAdShow(adapter.adData);
    }
}
