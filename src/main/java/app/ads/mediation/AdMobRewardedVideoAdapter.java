/*
 * Loads and shows an AdMob rewarded video whose request carries AdColony extras. loadAd creates
 * the shared video object, the listener and the request on first use, then loads the ad unit taken
 * from the ad id. RewardedVideoListener sets adLoaded and loading as results arrive and relays
 * reward, show and click events. onPause, onResume and onDestroy forward to the video object, and
 * onDestroy clears it along with both flags.
 */
package app.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.magicseven.lib.ads.model.AdData;

/**
 * Singleton around the shared rewarded video instance. adLoaded is true from a successful load
 * until close or failure, and isReady relies on it.
 */
public final class AdMobRewardedVideoAdapter extends FullscreenAdapter {
    private RewardedVideoAd rewardedVideoAd;
    private AdRequest adRequest;
    private static AdMobRewardedVideoAdapter INSTANCE = new AdMobRewardedVideoAdapter();
    boolean adLoaded;
    private RewardedVideoAdListener rewardedVideoListener;
    /**
     * True from a started load until RewardedVideoListener reports success or failure, or until
     * onDestroy; while it is true, loadAd returns at once.
     */
    boolean loading;

    public static AdMobRewardedVideoAdapter getInstance() {
        return INSTANCE;
    }

    private AdMobRewardedVideoAdapter() {
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if(!loading) {
            if(canLoad()) {
                try {
                    // The first load initializes MobileAds and binds the rewarded instance to the
                    // current activity. It also builds one request with AdColony extras, with both
                    // popups off. Later loads reuse all of these until a destroy.
                    if(rewardedVideoAd == null) {
                        // onAdInit is reported only when the video object is built, which is once
                        // per creation.
                        listener.onAdInit(data, data.adId);
                        MobileAds.initialize(AppContext.context);
                        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ActivityHolder.activity);
                        rewardedVideoListener = createListener();
                        AdColonyBundleBuilder.setUserId(DeviceUtils.getUserId());
                        AdColonyBundleBuilder.setShowPrePopup(false);
                        AdColonyBundleBuilder.setShowPostPopup(false);
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                                .build();
                    }
                    // The unit id is the text before the first underscore, so "u_z" loads unit
                    // "u". An id made only of underscores splits to an empty array, and then
                    // nothing loads.
                    String[] ids = data.adId.split("_");
                    if (rewardedVideoAd != null && ids.length > 0) {
                        // The listener is set before each load so that this request's callbacks
                        // reach RewardedVideoListener.
                        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                        rewardedVideoAd.loadAd(ids[0], adRequest);
                        loading = true;
                        listener.onAdStartLoad(data);
                    }
                } catch (Exception e) {
                    listener.onAdError(data, "loadAd error!", e);
                }
            }
        }
    }

    @Override
    public void show(String page) {
        // Goes through isReady, so nothing plays before a load succeeds or after the ad has
        // closed.
        if(isReady()) {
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
        if(rewardedVideoAd != null) {
            try {
                // Passes on the activity being resumed, not necessarily the one the video was
                // created with.
                rewardedVideoAd.resume(activity);
            } catch (Exception e) {
                listener.onAdError(adData, "resume", e);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if(rewardedVideoAd != null) {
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
        if(rewardedVideoAd != null) {
            try {
                rewardedVideoAd.destroy(activity);
            } catch (Exception e) {
                listener.onAdError(adData, "destroy", e);
            }
            // A destroyed video is never played again: the next load builds a new one.
            rewardedVideoAd = null;
            adLoaded = false;
            loading = false;
        }
    }

    @Override
    public boolean isReady() {
        return rewardedVideoAd != null && adLoaded;
    }

    private RewardedVideoAdListener createListener() {
        return new RewardedVideoListener(this);
    }

    @Override
    public String getNetworkName() {
        return "admob_adcolony";
    }
}
