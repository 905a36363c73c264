package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdMobRewardedVideoListener implements RewardedVideoAdListener {

    final AdMobRewardedVideoAd aD;

    AdMobRewardedVideoListener(AdMobRewardedVideoAd aD) {
        this.aD = aD;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app is reported as a click.
        aD.listener.onAdClicked(aD.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int reason) {
        aD.loaded = false;
        aD.loading = false;
        aD.listener.onAdError(aD.adData,String.valueOf(reason),null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        aD.loaded = true;
        aD.loading = false;
        aD.listener.onAdLoadSucceeded(aD.adData,AdMobRewardedVideoAd.getInstance());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        aD.listener.onRewarded(aD.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing starts no reload; load must be called again before the next show.
        aD.loaded = false;
        aD.listener.onAdClosed(aD.adData);
    }

    @Override
    public void onRewardedVideoStarted() {
        // Show is reported when playback starts; opening is ignored.
        aD.listener.onAdShow(aD.adData);
    }
}
