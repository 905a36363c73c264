/*
 * At init, builds one adapter for each ad entry the strategy lists and starts its load. pick asks
 * the strategy for the page's network; when that network has nothing to show, it falls back
 * through the sorted list to the first adapter that can show. peek does the same but puts the
 * type's order cursor back afterwards. show and isReady dispatch by adapter class and handle
 * Vungle per type. Lifecycle calls reach each distinct adapter once, in config order.
 */
package app.ads.mediation;

import android.app.Activity;

import com.magicseven.lib.ads.model.AdData;
import com.magicseven.lib.data.DataAgent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Joins the strategy to the adapters: creates the adapters the strategy names, starts their loads,
 * passes the lifecycle on and finds a ready adapter for a page.
 */
public final class AdCore {
    /** The SDK's own page on screen (the exit dialog); once the player leaves through it, no switch-in shows. */
    public static Page currentPage;
    /** Set when the data library is there; ad events are then tracked. */
    static Object adjustTracker;

    /** Adapters by "type:network". */
    private static final Map<String, AdLoadInfo> adapters = new LinkedHashMap<String, AdLoadInfo>();

    private AdCore() {
    }

    static void init() {
        // Only when this check passes does init store the DataAgent class itself in adjustTracker;
        // otherwise the field keeps its default null.
        if (NetworkAvailability.isNetworkAvailable("fine_data")) {
            adjustTracker = DataAgent.class;
        }
        for (Map.Entry<String, List<AdData>> entry : AdStrategyManager.getInstance().pageAds.entrySet()) {
            // A type whose list is null is skipped with a warning; the other types still load.
            if (entry.getValue() == null) {
                AdLog.warn("no ads of type " + entry.getKey() + " (its ids are missing from the config): skipped");
                continue;
            }
            for (AdData ad : entry.getValue()) {
                AdLoadInfo adapter = createAdapter(ad.type, ad.name);
                // An unknown type or network name gives no adapter; the entry is logged and
                // skipped.
                if (adapter == null) {
                    AdLog.logEvent(ad.name, ad.type, null, "no adapter");
                    continue;
                }
                // Keys read "type:network", for example video:unity, and keep config order. A
                // repeated key replaces the earlier entry. One singleton may sit under several
                // keys, such as VungleNetwork under interstitial:nvungle and video:nvungle; it is
                // loaded once per entry, so its adData ends up as the last one given.
                adapters.put(ad.type + ":" + ad.name, adapter);
                adapter.loadAd(ad);
            }
        }
    }

    /**
     * Matches the type first, then the name, so one name can mean different adapters by type:
     * duapps is AdController for interstitial and DuVideoAdManager for video.
     */
    private static AdLoadInfo createAdapter(String type, String name) {
        if ("interstitial".equals(type)) {
            if ("adcolony".equals(name)) return AdColonyInterstitialAdapter.getInstance();
            if ("admob_adcolony".equals(name)) return AdMobColonyInterstitial.getInstance();
            if ("admob_facebook".equals(name)) return AdMobInterstitialAd.getInstance();
            if ("admob_applovin".equals(name)) return AdmobInterstitial.getInstance();
            if ("admob_vungle".equals(name)) return AdMobVungleInterstitialNetwork.getInstance();
            if ("nvungle".equals(name)) return VungleNetwork.instance;
            if ("alnative".equals(name)) return NativeInterstitial.getInstance();
            if ("duapps".equals(name) || "dunative".equals(name)) return AdController.getInstance();
        } else if ("video".equals(type)) {
            if ("adcolony".equals(name)) return AdColonyVideoAdapter.getInstance();
            if ("admob_facebook".equals(name)) return AdMobRewardedVideoAd.getInstance();
            if ("admob_adcolony".equals(name)) return AdMobRewardedVideoAdapter.getInstance();
            if ("admob_unity".equals(name)) return AdMobRewardedVideoNetwork.getInstance();
            if ("admob_vungle".equals(name)) return AdMobVungleRewardedVideoNetwork.getInstance();
            if ("admob_applovin".equals(name)) return RewardedVideo.getInstance();
            if ("unity".equals(name)) return UnityAdsNetwork.getInstance();
            if ("nvungle".equals(name)) return VungleNetwork.instance;
            if ("duapps".equals(name)) return DuVideoAdManager.getInstance();
        } else if ("banner".equals(type)) {
            if ("admob".equals(name)) return AdMobBannerAdapter.getInstance();
            if ("adcolony".equals(name)) return AdColonyBannerAdapter.getInstance();
            if ("applovin".equals(name)) return AppLovinBanner.getInstance();
            if ("facebook".equals(name) || "fbnative".equals(name)) return FacebookNativeAd.getInstance();
        } else if ("native".equals(type)) {
            if ("adcolony".equals(name)) return AdColonyNativeAdapter.getInstance();
            if ("facebook".equals(name)) return NativeAdTracker.getInstance();
            if ("admob".equals(name) || "adnative".equals(name)) return AdmobAdManager.getInstance();
            if ("batmobi".equals(name)) return BatmobiAdManager.getInstance();
        } else if ("offer".equals(type)) {
            if ("tapjoy".equals(name)) return TapjoyAdNetwork.getInstance();
        }
        return null;
    }

    static AdLoadInfo getAdapter(String type, String name) {
        return adapters.get(type + ":" + name);
    }

    static boolean isReady(AdLoadInfo adapter, String type) {
        // One Vungle adapter serves two types, so readiness is asked per type rather than through
        // isReady.
        if (adapter instanceof VungleNetwork) {
            return ((VungleNetwork) adapter).isPlayable(type);
        }
        return adapter.isReady();
    }

    static void show(AdLoadInfo adapter, String type, String page) {
        // Vungle is tried first because it needs the type; an adapter of none of these classes is
        // not shown and nothing is reported.
        if (adapter instanceof VungleNetwork) {
            ((VungleNetwork) adapter).show(type, page);
        } else if (adapter instanceof NativeAdapter) {
            ((NativeAdapter) adapter).show(page);
        } else if (adapter instanceof FullscreenAdapter) {
            ((FullscreenAdapter) adapter).show(page);
        } else if (adapter instanceof ViewAdAdapter) {
            ((ViewAdAdapter) adapter).show(page);
        }
    }

    /** Whether the network's adapter of this type has an ad that may show on the page. */
    static boolean canShow(String type, String page, String name) {
        AdLoadInfo adapter = getAdapter(type, name);
        if (adapter == null || !isReady(adapter, type)) {
            return false;
        }
        // Native adapters also get a per-page check; any other ready adapter may show on any page.
        return !(adapter instanceof NativeAdapter) || ((NativeAdapter) adapter).canShow(page);
    }

    /**
     * The adapter of the network the strategy picks for the page, or, when that one has nothing
     * to show, the first of the weighted networks that has; none where the strategy switches the
     * type off for the page, or while ads (or native ads) are turned off.
     */
    static AdLoadInfo pick(String type, String page) {
        // && binds tighter than ||, so nativeEnabled matters only for the native type: with
        // adsEnabled true and nativeEnabled false, type video still goes on to the strategy check.
        if (!AdSettings.adsEnabled || "native".equals(type) && !AdSettings.nativeEnabled
                || !RemoteConfig.getInstance().isAdEnabled(type, page)) {
            return null;
        }
        // The strategy's own choice for the page is tried first; asking for it may move the type's
        // order cursor, which is what peek restores.
        AdData ad = AdStrategyManager.getInstance().getAd(type, page);
        if (ad != null && canShow(type, page, ad.name)) {
            return getAdapter(type, ad.name);
        }
        // Fallback: the first network in sorted order whose adapter can show wins; if none can,
        // the result is null.
        for (AdData next : AdStrategyManager.getInstance().getSortedAds(type, page)) {
            if (canShow(type, page, next.name)) {
                return getAdapter(type, next.name);
            }
        }
        return null;
    }

    /** What pick would give now, for a readiness check: the strategy's order does not move. */
    static AdLoadInfo peek(String type, String page) {
        Map<String, Integer> cursors = AdStrategyManager.getInstance().orderIndexByType;
        // Null when the type has no cursor yet; in that case any entry pick adds is removed
        // afterwards.
        Integer cursor = cursors.get(type);
        AdLoadInfo adapter = pick(type, page);
        if (cursor == null) {
            cursors.remove(type);
        } else {
            cursors.put(type, cursor);
        }
        return adapter;
    }

    /** Loads again every adapter of the type that has nothing ready. */
    public static void resetType(String type) {
        for (Map.Entry<String, AdLoadInfo> entry : adapters.entrySet()) {
            AdLoadInfo adapter = entry.getValue();
            // The colon stops a type from matching a longer type name that starts the same way.
            // Adapters never loaded have no adData and are skipped, and readiness is checked for
            // this type, which matters for the shared Vungle adapter.
            if (entry.getKey().startsWith(type + ":") && adapter.adData != null && !isReady(adapter, type)) {
                adapter.loadAd(adapter.adData);
            }
        }
    }

    private static Set<AdLoadInfo> all() {
        // The set removes duplicates, so an adapter kept under two keys gets each lifecycle call
        // only once.
        return new LinkedHashSet<AdLoadInfo>(adapters.values());
    }

    static void resume(Activity activity) {
        for (AdLoadInfo adapter : all()) {
            adapter.onResume(activity);
        }
    }

    static void pause(Activity activity) {
        for (AdLoadInfo adapter : all()) {
            adapter.onPause(activity);
        }
    }

    static void destroy(Activity activity) {
        for (AdLoadInfo adapter : all()) {
            adapter.onDestroy(activity);
        }
    }

    /** A page the SDK shows over the game. */
    public static final class Page {
        /**
         * Public and set from outside; isDismissed only reads it.
         */
        public boolean dismissed;

        public boolean isDismissed() {
            return dismissed;
        }
    }
}
