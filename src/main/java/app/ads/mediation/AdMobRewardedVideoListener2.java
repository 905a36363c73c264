/*
 * Relays AdMob rewarded-video events to AdMobRewardedVideoNetwork. Load results set or clear its
 * ready and loading flags, while shows, clicks, rewards and closes go to the network's listener
 * with its adData.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdMobRewardedVideoListener2 implements RewardedVideoAdListener {
    final AdMobRewardedVideoNetwork network;

    AdMobRewardedVideoListener2(AdMobRewardedVideoNetwork adMobRewardedVideoNetwork) {
        this.network = adMobRewardedVideoNetwork;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        network.listener.onAdClicked(network.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        network.ready = false;
        // Clearing loading lets the next loadAd call start a new request; without it the
        // duplicate-load guard would block every retry.
        network.loading = false;
        network.listener.onAdError(network.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        network.ready = true;
        network.loading = false;
        network.listener.onAdLoadSucceeded(network.adData, AdMobRewardedVideoNetwork.getInstance());
    }

    /**
     * Opening is left unreported; the show event is sent from onRewardedVideoStarted instead.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        network.listener.onRewarded(network.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        network.ready = false;
        network.listener.onAdClosed(network.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        network.listener.onAdShow(network.adData);
    }
}
