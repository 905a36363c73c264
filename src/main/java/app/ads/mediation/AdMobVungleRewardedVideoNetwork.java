/*
 * Wraps the AdMob rewarded-video SDK with Vungle mediation extras in a singleton adapter. loadAd
 * initialises the SDK, parses adData.adId into an AdMob unit and Vungle placements, builds the
 * request and starts loading. AdMobVungleRewardedVideoListener then sets the ready and loading
 * flags that isReady and the duplicate-load guard read. show plays only a ready video, and
 * onDestroy discards the instance so the next load rebuilds everything.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.magicseven.lib.ads.model.AdData;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

/**
 * 调用方法很简单，
 * 1.ｌｏａｄ：　　为了避免不必要的ｌｏａｄ，在程序里面写一个判断，ｉｆ（ｌｏａｄｉｎｇ）　ｒｅｔｕｒｎ；　
 * ２．ｓｈｏｗ（）：	用于播放video
 * 3.通过检测ready信号可以确定是否能够播放；
 */
public final class AdMobVungleRewardedVideoNetwork extends FullscreenAdapter {

    private static AdMobVungleRewardedVideoNetwork instance = new AdMobVungleRewardedVideoNetwork();
    private RewardedVideoAd rewardedVideoAd;
    /**
     * The AdMob unit parsed from the first part of adId. It is kept between loads, because later
     * loads skip parsing and reuse it.
     */
    private String admobPlacementId;
    private AdRequest adRequest;
    private RewardedVideoAdListener rewardedVideoListener;

    /**
     * Written by the listener: true after a video loads, false after a failure or close, and reset
     * by onDestroy.
     */
    boolean ready = false;
    boolean loading = false;

    private AdMobVungleRewardedVideoNetwork() {
    }

    public static AdMobVungleRewardedVideoNetwork getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        //不重复load
        if (loading || !canLoad()) return;
        try {
            // Either missing piece triggers a full rebuild: a new getRewardedVideoAdInstance call,
            // a new listener and a re-parse of adId.
            if (rewardedVideoAd == null || adRequest == null) {
                listener.onAdInit(adData, adData.adId);
                MobileAds.initialize(AppContext.context);
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppContext.context);
                rewardedVideoListener = createListener();

                // adId 格式: admob广告位id_vungle placement id列表
                String[] adIds = adData.adId.split("_");

                // Example: adId "unitA_p1_p2" yields AdMob unit "unitA", Vungle placements {"p1",
                // "p2"} and "p1" as the playing placement.
                if (adIds.length > 1) {
                    admobPlacementId = adIds[0];
                    AdLog.debug("admobvungle video admobPlacementId: " + admobPlacementId);
                    String[] vunglePlacementIds = new String[adIds.length - 1];
                    for (int i = 0; i < vunglePlacementIds.length; i++) {
                        vunglePlacementIds[i] = adIds[i + 1];
                    }
                    AdLog.debug("admobvungle video placments.length: " + vunglePlacementIds.length);
                    String playingPlacementId = vunglePlacementIds[0];
                    AdLog.debug("admobvungle video PlayingPlacement: " + playingPlacementId);
                    Bundle extras = new VungleExtrasBuilder(vunglePlacementIds).setPlayingPlacement(playingPlacementId).build();

                    adRequest = new AdRequest.Builder().
                            addNetworkExtrasBundle(VungleAdapter.class, extras)
                            .build();
                } else {
                    // With a single part, the SDK instance is already set but adRequest stays
                    // null. Every later loadAd therefore comes back here and retries the parse.
                    AdLog.debug("admobvungle video adIds: length error");
                    return;
                }
            }

            if (rewardedVideoAd != null && adRequest != null) {
                rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                // The field is always set at this point, because adRequest only becomes non-null
                // right after a successful parse fills it.
                rewardedVideoAd.loadAd(admobPlacementId, adRequest);
                // Set only after the request is handed to the SDK, so a thrown exception or a bad
                // adId leaves loading false.
                loading = true;
                listener.onAdStartLoad(adData);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "loadAd error!", e);
        }
    }

    @Override
    public void show(String page) {
        // Playing requires isReady, so a show call made before the listener reports a loaded video
        // does nothing.
        if (isReady()) {
            try {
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
            // Clearing loading matters too: otherwise a request still pending at destroy would
            // keep the duplicate-load guard closed until its listener answered.
            ready = false;
            loading = false;
        }
    }

    @Override
    public boolean isReady() {
        return rewardedVideoAd != null && ready;
    }

    private RewardedVideoAdListener createListener() {
        return new AdMobVungleRewardedVideoListener(this);
    }

    @Override
    public String getNetworkName() {
        return "admob_vungle";
    }
}
