/*
 * Wraps the AdMob rewarded-video SDK in a singleton adapter. loadAd builds the SDK instance,
 * listener and request on demand, then starts a request. AdMobRewardedVideoListener2 answers by
 * flipping the ready and loading flags that isReady and the duplicate-load guard read. show plays
 * only when isReady holds, and lifecycle calls are passed to the SDK, with onDestroy dropping the
 * instance so the next load starts fresh.
 */
package app.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.magicseven.lib.ads.model.AdData;

/**
 * Admob 视频
 * 通过检测ready信号可以确定是否能够播放
 */
public final class AdMobRewardedVideoNetwork extends FullscreenAdapter {

    private static AdMobRewardedVideoNetwork instance = new AdMobRewardedVideoNetwork();
    private RewardedVideoAd rewardedVideoAd;
    private AdRequest adRequest;
    private RewardedVideoAdListener rewardedVideoListener;
    /**
     * Set by the listener when a video has loaded, and cleared on failure, close and destroy;
     * package-private so the listener can write it.
     */
    boolean ready = false;
    /**
     * True from a started request until the listener reports loaded or failed; while it is set,
     * loadAd returns early.
     */
    boolean loading = false;


    private AdMobRewardedVideoNetwork() {
    }

    public static AdMobRewardedVideoNetwork getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        //不重复load
        if (loading || !canLoad()) return;
        try {
            // The SDK instance, listener and request are built on the first load and after a
            // destroy; other loads reuse them.
            if (rewardedVideoAd == null) {
                // The init event is reported only when a new SDK instance is about to be built.
                listener.onAdInit(adData, adData.adId);
                MobileAds.initialize(AppContext.context);
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppContext.context);
                rewardedVideoListener = createListener();

                adRequest = new AdRequest.Builder().build();
            }

            if (rewardedVideoAd != null) {
                rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                // Reads this.adData rather than the argument, so it depends on what super.loadAd
                // stored.
                rewardedVideoAd.loadAd(this.adData.adId, adRequest);
                // Set only after the SDK accepted the request, so an exception from loadAd leaves
                // loading false and allows a retry.
                loading = true;
                listener.onAdStartLoad(adData);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "AdMobVideo loadAd error!", e);
        }
    }

    @Override
    public void show(String page) {
        if (isReady()) {
            try {
                // The page is stored on the shared adData, so the listener's later show, reward
                // and close events report it.
                adData.page = page;
                rewardedVideoAd.show();
            } catch (Exception e) {
                listener.onAdError(adData, "show error!", e);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (rewardedVideoAd != null) {
            try {
                rewardedVideoAd.resume(activity);
            } catch (Exception e) {
                listener.onAdError(adData, "resume", e);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (rewardedVideoAd != null) {
            try {
                rewardedVideoAd.pause(activity);
            } catch (Exception e) {
                listener.onAdError(adData, "pause", e);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (rewardedVideoAd != null) {
            try {
                rewardedVideoAd.destroy(activity);
            } catch (Exception e) {
                listener.onAdError(adData, "destroy", e);
            }
            // A destroyed video is never played again: the next load builds a new one.
            rewardedVideoAd = null;
            ready = false;
            loading = false;
        }
    }

    @Override
    public boolean isReady() {
        // Requires a live SDK instance as well as a loaded video, so show does nothing between
        // onDestroy and the next successful load.
        return rewardedVideoAd != null && ready;
    }

    private RewardedVideoAdListener createListener() {
        return new AdMobRewardedVideoListener2(this);
    }

    @Override
    public String getNetworkName() {
        return "admob_unity";
    }
}
