/*
 * Drives the Vungle publisher SDK through one shared instance. loadAd reads the app id and
 * placement ids from AdConfig2, picks currentAdType from RemoteConfig and calls initVungle.
 * initVungle initialises VunglePub with VungleInitCallback and VungleAdEventListener2 and, once
 * initialized, loads the placement of the other type. loading blocks overlapping loads and is
 * cleared by those callbacks. Playback goes through show(type, page) and isPlayable(type); isReady
 * is always false.
 */
package app.ads.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.magicseven.lib.ads.model.AdData;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

/**
 * Vungle
 */
public final class VungleNetwork extends AdLoadInfo {

    /**
     * Static, so the event listener can match incoming placement ids against them; both are
     * refreshed on each loadAd that passes the config checks.
     */
    static String videoPlacementId;
    static String interstitialPlacementId;
    static VungleNetwork instance = new VungleNetwork();
    /**
     * Starts as "interstitial" and changes only when RemoteConfig gives a video placement id.
     * Being static, it keeps the last choice across loads.
     */
    private static String currentAdType = "interstitial";
    VunglePub vunglePub;

    /**
     * Set in initVungle and cleared by the init callback, the event listener or a failed init;
     * loadAd returns early while it is set.
     */
    boolean loading;
    /**
     * Set only by VungleInitCallback.onSuccess; until then, initVungle leaves the placement load
     * to that callback.
     */
    boolean initialized = false;

    private VungleNetwork() {
    }

    @Override
    public synchronized void loadAd(AdData data) {
        if (loading) return;

        this.adData = data;
        if (TextUtils.isEmpty(AdConfig2.vungleAppId)) {
            AdLog.logEvent("nvungle", "all", data.page, "vungleAppId is null");
            return;
        }

        // At least one of the two placements must be configured; with neither, the load stops here
        // and loading stays false.
        if (TextUtils.isEmpty(AdConfig2.placementIds.get("interstitial"))
                && TextUtils.isEmpty(AdConfig2.placementIds.get("video"))) {

            AdLog.logEvent("nvungle", "all", data.page, "interstitial and video placementId is null");
            return;
        }
        interstitialPlacementId = AdConfig2.placementIds.get("interstitial");
        videoPlacementId = AdConfig2.placementIds.get("video");

        // Example: remote id "123" and local video id "abc123" give "video", so loadPlacement
        // preloads the interstitial. A remote id not contained in the local one gives
        // "interstitial", and an empty remote id keeps the previous type.
        if (!TextUtils.isEmpty(RemoteConfig.getInstance().videoPlacementId)) {
            if (!TextUtils.isEmpty(videoPlacementId) && videoPlacementId.contains(RemoteConfig.getInstance().videoPlacementId)) {
                currentAdType = "video";
            } else {
                currentAdType = "interstitial";
            }
        }
        initVungle();
    }

    private void initVungle() {
        final Activity activity = ActivityHolder.activity;

        loading = true;

        // Only the first call, or the first after a failed init, builds and initialises VunglePub.
        // The placement array holds only the non-empty ids.
        if (vunglePub == null) {
            try {
                vunglePub = VunglePub.getInstance();
                listener.onAdInit(adData, adData.adId);

                final List<String> placements = new ArrayList<String>();
                if (!TextUtils.isEmpty(interstitialPlacementId)) {
                    placements.add(interstitialPlacementId);
                }
                if (!TextUtils.isEmpty(videoPlacementId)) {
                    placements.add(videoPlacementId);
                }

                final String[] placementArray = new String[placements.size()];
                for (int i = 0; i < placements.size(); i++) {
                    placementArray[i] = placements.get(i);
                }
                vunglePub.init(activity, AdConfig2.vungleAppId, placementArray, createInitListener());
                // 设置广告事件监听器
                vunglePub.clearAndSetEventListeners(createEventListener());
            } catch (Exception e) {
                vunglePub = null;
                loading = false;
                listener.onAdError(adData, "load ad！", e);
            }
        }

        // On the first call the init has not yet succeeded, so the load waits for
        // VungleInitCallback; later calls load directly.
        if (initialized) {
            loadPlacement();
        }
    }


    final void loadPlacement() {
        //当前类型是video时加载插页，否则加载video
        listener.onAdStartLoad(adData);
        if (currentAdType.equals("video")) {
            // The request is skipped when the placement is empty or already holds a playable ad.
            if (!vunglePub.isAdPlayable(interstitialPlacementId) && !TextUtils.isEmpty(interstitialPlacementId)) {
                vunglePub.loadAd(interstitialPlacementId);
            }
        } else {
            if (!vunglePub.isAdPlayable(videoPlacementId) && !TextUtils.isEmpty(videoPlacementId)) {
                vunglePub.loadAd(videoPlacementId);
            }
        }
    }

    private VungleInitListener createInitListener() {
        return new VungleInitCallback(this);
    }

    private VungleAdEventListener createEventListener() {
        return new VungleAdEventListener2(this);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public boolean isPlayable(String type) {
        if (vunglePub != null) {
            try {
                String placementId = AdConfig2.placementIds.get(type);
                // An unknown type or an empty id answers false; an SDK exception is reported and
                // also answers false.
                return TextUtils.isEmpty(placementId) ? false : vunglePub.isAdPlayable(placementId);
            } catch (Exception e) {
                listener.onAdError(adData, "Vungle load Exception", e);
            }
        }
        return false;
    }

    @Override
    public String getNetworkName() {
        return "nvungle";
    }

    public void show(String type, String page) {
        // type and page are written to adData before the playable check, so later events carry
        // them even if nothing is played.
        adData.type = type;
        adData.page = page;

        if (vunglePub != null) {
            try {
                if (!TextUtils.isEmpty(AdConfig2.placementIds.get(type)) && vunglePub.isAdPlayable(AdConfig2.placementIds.get(type))) {
                    final AdConfig config = new AdConfig();
                    // Only videos get the incentivized user id and matched orientation, and their
                    // back button is not enabled immediately.
                    if ("video".equals(type)) {
                        config.setIncentivizedUserId("Reward");
                        config.setOrientation(Orientation.matchVideo);
                        config.setBackButtonImmediatelyEnabled(false);
                    }
                    vunglePub.playAd(AdConfig2.placementIds.get(type), config);
                }
            } catch (Exception e) {
                listener.onAdError(adData, "show vungle" + type + " Exception", e);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (vunglePub != null) {
            try {
                vunglePub.onResume();
            } catch (Exception e) {
                listener.onAdError(adData, "onResume Exception", e);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (vunglePub != null) {
            try {
                vunglePub.onPause();
            } catch (Exception e) {
                listener.onAdError(adData, "onPause Exception", e);
            }
        }
    }
}
