/*
 * Relays AdMob rewarded-video events for the Vungle-mediated video to
 * AdMobVungleRewardedVideoNetwork. Load results set its ready and loading flags, and show, click,
 * reward, close and error events go to its listener with its adData.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdMobVungleRewardedVideoListener implements RewardedVideoAdListener {
    final AdMobVungleRewardedVideoNetwork network;

    AdMobVungleRewardedVideoListener(AdMobVungleRewardedVideoNetwork adMobVungleRewardedVideoNetwork) {
        this.network = adMobVungleRewardedVideoNetwork;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        network.listener.onAdClicked(network.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Both flags are cleared, so isReady stays false and the next loadAd is not blocked by the
        // duplicate-load guard.
        network.ready = false;
        network.loading = false;
        network.listener.onAdError(network.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        network.ready = true;
        network.loading = false;

        network.listener.onAdLoadSucceeded(network.adData, AdMobVungleRewardedVideoNetwork.getInstance());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        network.listener.onRewarded(network.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Only ready is cleared here. Unlike the interstitial listener, nothing starts a reload on
        // close, so a new loadAd call is needed before the next show.
        network.ready = false;
        network.listener.onAdClosed(network.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        network.listener.onAdShow(network.adData);
    }
}
