/*
 * Maps Google Mobile Ads rewarded-video callbacks onto the AdMobRewardedVideoAd flags and listener
 * events; the reward goes out on its own event, separate from the close.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdMobRewardedVideoListener implements RewardedVideoAdListener {

    final AdMobRewardedVideoAd adapter;

    AdMobRewardedVideoListener(AdMobRewardedVideoAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        adapter.listener.onAdClicked(adapter.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int reason) {
        adapter.loaded = false;
        adapter.loading = false;
        adapter.listener.onAdError(adapter.adData,String.valueOf(reason),null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Clearing loading lets the next loadAd send a request, and setting loaded lets isReady
        // and show pass.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.adData,AdMobRewardedVideoAd.getInstance());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        adapter.listener.onRewarded(adapter.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // loading was already cleared on load, and nothing here starts the next request.
        adapter.loaded = false;
        adapter.listener.onAdClosed(adapter.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        adapter.listener.onAdShow(adapter.adData);
    }
}
