/*
 * Adapts Unity Ads as a fullscreen network in a singleton. loadAd initialises the SDK only once,
 * with adData.adId as the id and the inner listener. That listener reports readiness, shows,
 * clicks, rewards, closes and errors against this adapter's adData. isReady and show both prefer
 * the placement in AdConfig2.zoneId when it is set, and otherwise fall back to the SDK's default
 * placement.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.magicseven.lib.ads.model.AdData;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.webview.WebView;

/**
 * Unity Ads
 */
public final class UnityAdsNetwork extends FullscreenAdapter {

    private static UnityAdsNetwork instance = new UnityAdsNetwork();

    /**
     * Created once in the constructor and passed to initialize, so SDK events reach this
     * singleton's adData and listener.
     */
    final UnityAdsListener unityListener;

    private UnityAdsNetwork() {
        this.unityListener = new UnityAdsListener();
    }

    public static UnityAdsNetwork getInstance() {
        return instance;
    }


    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (!canLoad()) return;
        //不重复load
        if (UnityAds.isInitialized()) return;

        try {
            final Activity activity = ActivityHolder.activity;

            ///Debug information調試信息
            // Only a debuggable build opens its web contents to remote debugging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (AppContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            listener.onAdInit(adData, adData.adId);
            // The start-load event is sent here because initialize is the only request this
            // adapter makes to the SDK.
            listener.onAdStartLoad(adData);

            UnityAds.initialize(activity, adData.adId, unityListener);
        } catch (Exception e) {
            listener.onAdError(adData, "Unity Init Exception!", e);
        }
    }

    @Override
    public boolean isReady() {
        boolean isReady = false;
        try {
            // Example: with zoneId "rewardedVideo" only that placement's readiness counts; with an
            // empty zoneId the SDK's default placement is asked. Any exception is reported and the
            // method returns false.
            if (!TextUtils.isEmpty(AdConfig2.zoneId)) {
                isReady = UnityAds.isReady(AdConfig2.zoneId);
            } else {
                isReady = UnityAds.isReady();
            }

        } catch (Exception e) {
            listener.onAdError(adData, "Unity ready Exception!", e);
        }
        return isReady;
    }

    @Override
    public void show(String page) {
        try {
            adData.page = page;
            Activity activity = ActivityHolder.activity;

            // The zone is used only if it is set and ready; otherwise show falls back to the
            // default placement.
            if (!TextUtils.isEmpty(AdConfig2.zoneId) && UnityAds.isReady(AdConfig2.zoneId)) {
                UnityAds.show(activity, AdConfig2.zoneId);
            } else {
                UnityAds.show(activity);
            }

        } catch (Exception e) {
            listener.onAdError(adData, "show Video error!", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "unity";
    }

    class UnityAdsListener implements IUnityAdsExtendedListener {

        private UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String zoneId) {
            // Each ready event from the SDK reports a load success again, so the listener may
            // receive several for one initialize.
            AdLog.logEvent(adData.name, adData.type, adData.page, "zoneId=" + zoneId);
            listener.onAdLoadSucceeded(adData, UnityAdsNetwork.getInstance());
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            listener.onAdShow(adData);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            AdLog.logEvent(adData.name, adData.type, adData.page, "zoneId=" + zoneId);
            // Only a video watched to the end is rewarded; the close is reported for every finish state.
            if (result == UnityAds.FinishState.COMPLETED) {
                listener.onRewarded(adData);
            }
            listener.onAdClosed(adData);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            listener.onAdError(adData, message, null);
        }

        @Override
        public void onUnityAdsClick(String zoneId) {
            listener.onAdClicked(adData);
        }
    }
}
