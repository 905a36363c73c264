/*
 * Runs a Google Mobile Ads rewarded video whose request carries an AppLovin extras bundle, as one
 * shared FullscreenAdapter. The first allowed loadAd initialises MobileAds and creates the
 * rewarded ad instance, its listener and its request. Every load then reattaches the listener,
 * loads with the held adData's ad id and sets isLoading until RewardedVideoEventListener clears
 * it. show plays only when isReady. The activity lifecycle is forwarded to the ad, and onDestroy
 * drops the ad and both flags so that the next load rebuilds it.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.AppLovinExtrasBundleBuilder;
import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.magicseven.lib.ads.model.AdData;

public final class RewardedVideo extends FullscreenAdapter {

    /**
     * Created eagerly; RewardedVideoEventListener passes getInstance back in its success report.
     */
    private static RewardedVideo instance = new RewardedVideo();

    boolean adLoaded;
    boolean isLoading;

    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener videoListener;
    private AdRequest adRequest;

    private RewardedVideo() {
    }

    public static RewardedVideo getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        // Skips while a load is pending or when the superclass forbids loading.
        if (!isLoading && canLoad()) {
            try {
                // Rebuilt only when there is no ad object, that is on the first load and after
                // onDestroy, so onAdInit is reported only then.
                if (rewardedVideoAd == null) {
                    this.listener.onAdInit(data, data.adId);

                    // MobileAds is initialised before the rewarded ad instance is taken from it.
                    MobileAds.initialize(AppContext.context);
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppContext.context);
                    videoListener = this.createVideoListener();

                    Bundle applovinBundle = new AppLovinExtrasBundleBuilder()
                            .build();

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(ApplovinAdapter.class, applovinBundle)
                            .build();
                }

                if (rewardedVideoAd != null) {

                    // The listener is attached again on every load, before loadAd, so callbacks
                    // from this request reach it.
                    rewardedVideoAd.setRewardedVideoAdListener(videoListener);
                    // Uses the adData field's ad id, while onAdInit above reports data.adId.
                    rewardedVideoAd.loadAd(this.adData.adId, adRequest);

                    // Set only after loadAd returns, so if loadAd throws, the flag stays false and
                    // a retry is allowed.
                    isLoading = true;

                    this.listener.onAdStartLoad(data);
                }
            } catch (Exception e) {
                this.listener.onAdError(data, "loadAd error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Both must hold: an ad object exists and a load has succeeded without a close since.
        return rewardedVideoAd != null && adLoaded;
    }

    private RewardedVideoAdListener createVideoListener() {
        return new RewardedVideoEventListener(this);
    }

    @Override
    public void show(String page) {
        // When no ad is ready, the call does nothing and reports nothing.
        if (this.isReady()) {
            try {
                this.adData.page = page;
                rewardedVideoAd.show();

            } catch (Exception e) {
                this.listener.onAdError(this.adData, "show error!", e);
            }

        }
    }


    @Override
    public String getNetworkName() {
        return "admob_applovin";
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        // Before the first load there is nothing to forward.
        if (rewardedVideoAd != null) {
            try {
                rewardedVideoAd.resume(activity);
            } catch (Exception e) {
                this.listener.onAdError(this.adData, "resume", e);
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
                this.listener.onAdError(this.adData, "pause", e);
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
                this.listener.onAdError(this.adData, "destroy", e);
            }
            // A destroyed video is never played again: the next load builds a new one.
            rewardedVideoAd = null;
            // Both flags are reset along with the ad, so the isLoading guard lets the next load
            // rebuild it.
            adLoaded = false;
            isLoading = false;
        }
    }

}
