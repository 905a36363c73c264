/*
 * Static entry point that the host app drives from its activity lifecycle. onCreate sets up sizing
 * and the banner and native managers, initSdk loads remote config and starts the core, onResume
 * and onPause start and stop a home-key watcher, and onDestroy tears down. Show methods first ask
 * the interstitial, video, native or banner manager whether an ad is ready, then delegate; view
 * work is posted to the UI thread as small Runnable tasks. Setters write straight into shared
 * static settings that other classes read.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.CustomAdData;

import java.util.List;

public final class AdsAgent {
    /**
     * Set by HomeKeyListener when home is pressed while no interstitial is shown, and consumed by
     * the next onResume to show a switch-in interstitial.
     */
    static boolean switchPending;
    /**
     * Once true, later showInterstitialAt calls for the home page return at once; no method in
     * this class sets it back.
     */
    public static boolean homeShown = false;
    private static HomeKeyWatcher watcher;

    /**
     * Shared listener that logs and tracks ad events and forwards them to the app listener set
     * through setAdListener.
     */
    public static final DefaultAdListener defaultListener = new DefaultAdListener();

    /**
     * Clears any pending switch-in so it starts unset. AdSize.init runs first, so if it throws,
     * neither manager's onCreate runs.
     */
    public static void onCreate(Activity activity) {
        try {
            AdSize.init(activity);
            AdsAgent.switchPending = false;
            BannerManager.onCreate(activity);
            NativeManager.onCreate(activity);
        } catch (Exception e) {
            AdLog.error("AdsAgent onCreate error==>", e);
        }
    }

    /**
     * Remote config loads before the version checks and core init. An exception skips the
     * remaining steps and is only logged.
     */
    public static void initSdk(Context context) {
        try {
            RemoteConfig.load();
            checkSdkVersions();
            AdCore.init();
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    /**
     * Does nothing when ads are disabled. Otherwise, each network that NetworkAvailability reports
     * as available has its SDK version checked, or for one entry its adapter initialised.
     */
    private static void checkSdkVersions() {
        if (AdSettings.adsEnabled) {
            if (NetworkAvailability.isNetworkAvailable("facebook"))
                AdLoadInfo.checkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "4.26.1", "facebook");
            if (NetworkAvailability.isNetworkAvailable("unity"))
                AdLoadInfo.checkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "2.0.8", "unity");
            if (NetworkAvailability.isNetworkAvailable("admob_vungle"))
                AdmobVungleInit.init();
            if (NetworkAvailability.isNetworkAvailable("admob"))
                AdLoadInfo.checkVersion(String.valueOf(DeviceInfo.getMetaData("com.google.android.gms.version")), "11400000", "admob");
        }
    }

    public static void setAdsEnabled(boolean enabled) {
        AdSettings.adsEnabled = enabled;
    }

    /**
     * Pair each call with onPause: every call builds and registers a fresh watcher, and onPause
     * unregisters the one stored last.
     */
    public static void onResume(Activity activity) {
        try {
            AdCore.resume(activity);
            AdsAgent.watcher = new HomeKeyWatcher(activity);
            AdsAgent.watcher.setListener(new HomeKeyListener());
            AdsAgent.watcher.register();

            // With no current page, the page counts as not dismissed, so a pending switch can
            // still show.
            boolean dismissed = AdCore.currentPage != null ? AdCore.currentPage.isDismissed() : false;
            // The flag is cleared before the family-policy check, so a blocked switch-in is
            // dropped rather than retried on the next resume. Example: a home press with switch-in
            // enabled sets the flag; on return, if the policy allows it, an interstitial shows for
            // page "switchin" at position 0.
            if (!dismissed && AdSettings.switchInEnabled && AdsAgent.switchPending) {
                AdsAgent.switchPending = false;

                boolean blocked = FamilyPolicy.isBlocked("interstitial", "switchin", null);
                if (!blocked) {
                    AdLog.debug("interstitial page==>switch action==>show");
                    showInterstitialAt("switchin", 0);
                }
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent onResume error==>", e);
        }
    }

    /**
     * A null watcher means onResume has not run yet, so only the core pause happens.
     */
    public static void onPause(Activity activity) {
        try {
            AdCore.pause(activity);
            if (AdsAgent.watcher != null) {
                AdsAgent.watcher.setListener(null);
                AdsAgent.watcher.unregister();
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent onPause error==>", e);
        }
    }

    public static void onDestroy(Activity activity) {
        try {
            AdCore.destroy(activity);
            BannerManager.onDestroy(activity);
            NativeManager.onDestroy(activity);
        } catch (Exception e) {
            AdLog.error("AdsAgent onDestroy error!", e);
        }
    }

    public static void showInterstitial(String name) {
        try {
            if (isInterstitialReady(name)) {
                InterstitialCache.getInstance().show(name);
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    /**
     * Only the cache lookup decides the result. On a miss it also queries the interstitial and
     * video managers, and isVideoReady then resets the video type in AdCore if no video is ready.
     */
    public static boolean isInterstitialReady(String name) {
        boolean result = InterstitialCache.isCached(name);
        if (!result) {
            isInterstitialAvailable(name);
            isVideoReady(name);
        }

        return result;
    }

    /**
     * The home page is tried at most once. The first "home" call sets homeShown before the
     * availability check, so even if no interstitial was ready then, later "home" calls return
     * without trying. Other pages have no such limit.
     */
    public static void showInterstitialAt(String page, int position) {
        if ("home".equals(page) && AdsAgent.homeShown) {
            return;
        } else if ("home".equals(page)) {
            AdsAgent.homeShown = true;
        }

        try {
            if (isInterstitialAvailable(page)) {
                InterstitialManager.getInstance().show(page, position);
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    /**
     * Uses the same readiness check as showInterstitialAt but without the home-page limit; force,
     * position and mode go unchanged to the manager's showEx.
     */
    public static void showInterstitialEx(boolean force, int position, String page, int mode) {
        try {
            if (isInterstitialAvailable(page)) {
                InterstitialManager.getInstance().showEx(force, position, page, mode);
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    public static boolean isInterstitialAvailable(String page) {
        return InterstitialManager.getInstance().isReady(page);
    }

    public static void showVideo(String page) {
        try {
            if (isVideoReady(page)) {
                VideoManager.getInstance().show(page);
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent showVideo error! with adListener", e);
        }
    }

    /**
     * A not-ready answer also resets the video type in AdCore before false is returned.
     */
    public static boolean isVideoReady(String page) {
        boolean result = VideoManager.getInstance().isReady(page);
        if (!result) AdCore.resetType("video");

        return result;
    }

    /**
     * Readiness is checked on the calling thread, and the view work runs on the UI thread;
     * runOnUiThread runs it at once when the caller is already on that thread.
     */
    public static void showNative(Activity activity, int x, int y, int width, int height, String page) {
        try {
            if (isNativeReady(page)) {
                activity.runOnUiThread(new NativeShowTask(activity, x, y, width, height, page));
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent showNative error", e);
        }
    }

    public static void showNativeInto(ViewGroup view, int position, String page) {
        NativeManager.showInto(view, position, page);
    }

    /**
     * Type code 1 asks the native manager, 2 asks the banner manager, and any other value gives
     * false.
     */
    public static boolean isAdReady(int adType, String adPage) {
        if (adType == 1) {
            return isNativeReady(adPage);
        } else if (adType == 2) {
            return isBannerReady(adPage);
        } else {
            return false;
        }
    }

    public static boolean isNativeReady(String page) {
        return NativeManager.getInstance().isReady(page);
    }

    public static boolean isBannerReady(String page) {
        return BannerManager.getInstance().isReady();
    }

    /**
     * The hide and banner-show methods post their task without any readiness check, and each task
     * catches and logs its own failures.
     */
    public static void hideNative(Activity activity) {
        activity.runOnUiThread(new HideNativeTask());
    }

    public static void hideInterstitial(Activity activity) {
        activity.runOnUiThread(new HideInterstitialTask());
    }

    public static void showBanner(Activity activity, int position) {
        activity.runOnUiThread(
                new ShowBannerTask(activity, position));
    }

    public static void showBannerBottom(Activity activity) {
        activity.runOnUiThread(new ShowBottomBannerTask(activity));
    }

    public static void hideBanner(Activity activity) {
        activity.runOnUiThread(new HideBannerTask(activity));
    }

    /**
     * True only while the app is in the foreground and less than delaySeconds have passed since
     * AdRuntimeState.lastAdTime. Example: with delaySeconds 30 and lastAdTime 12 s ago, diff is
     * 12000 ms, below 30000, so the ad is delayed. In the background, or if an exception occurs,
     * the result is false.
     */
    public static boolean isDelayed() {
        try {
            if (AppContext.lifecycle.isForeground()) {
                long diff = System.currentTimeMillis() - AdRuntimeState.lastAdTime;
                if (diff < RemoteConfig.getInstance().delaySeconds * 1000) {
                    AdLog.debug("ad is delay");
                    return true;
                }
            }
        } catch (Exception e) {
            AdLog.error("AdsAgent isDelay error", e);
        }
        return false;
    }

    // Returns true when interstitials are off, delayed, or blocked for the switch-in page.
    public static boolean shouldShowAd(String eventName, String eventPage) {
        return !AdRuntimeState.interstitialEnabled || AdsAgent.isDelayed()
                || FamilyPolicy.isBlocked("interstitial", "switchin", null);
    }

    public static void setAdMode(int mode) {
        AdSettings.adMode = mode;
    }

    public static void setAdChannel(String channel) {
        AdSettings.adChannel = channel;
    }

    public static void setAdUnit(String unitName) {
        AdSettings.adUnit = unitName;
    }

    public static void setAppName(String pkgName) {
        AdSettings.appName = pkgName;
    }

    public static void setAppSecret(String secret) {
        AdSettings.appSecret = secret;
    }

    public static void setHomeDelay(int delay) {
        AdRuntimeState.homeDelay = delay;
    }

    public static void setSwitchInEnabled(boolean enabled) {
        AdSettings.switchInEnabled = enabled;
    }

    public static void setShowInterval(int seconds) {
        AdSettings.showInterval = seconds;
    }

    public static void setNativeEnabled(boolean enabled) {
        AdSettings.nativeEnabled = enabled;
    }

    public static void setTimeout(int seconds) {
        AdSettings.timeout = seconds;
    }

    public static void setTestMode(boolean enabled) {
        AdSettings.testMode = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        AdSettings.logEnabled = enabled;
    }

    /**
     * Only one app listener is held: a new call replaces the previous one, and null stops
     * forwarding.
     */
    public static void setAdListener(BaseAdListener listener) {
        AdsAgent.defaultListener.listener = listener;
    }

    /**
     * Passes a null page, whereas getNativeAdsFor passes the caller's page.
     */
    public static List<CustomAdData> getNativeAds(int itemCount) {
        return CustomAdData.getNativeData(null, itemCount);
    }

    public static List<CustomAdData> getNativeAdsFor(String page, int itemCount) {
        return CustomAdData.getNativeData(page, itemCount);
    }
}
