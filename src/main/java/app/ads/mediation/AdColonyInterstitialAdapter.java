/*
 * Loads and shows AdColony interstitials through one shared adapter instance that keeps one holder
 * per hash code of ActivityHolder.activity. loadAd creates and binds the holder the first time and
 * then loads it; AdColonyInterstitialListenerImpl stores the filled interstitial and sets the
 * adapter's loaded flag. isReady and show work on the current activity's holder. onDestroy
 * destroys the holder for the given activity and drops it from the map.
 */
package app.ads.mediation;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.magicseven.lib.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Colony 插屏广告
 */
public final class AdColonyInterstitialAdapter extends NativeAdapter {
    private static AdColonyInterstitialAdapter instance = new AdColonyInterstitialAdapter();
    // 广告持有器集
    private Map<Integer, AdColonyInterstitialHolder> interstitialHolders;

    public static AdColonyInterstitialAdapter getInstance() {
        return instance;
    }

    private AdColonyInterstitialAdapter() {
        interstitialHolders = new HashMap<>();
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (canLoad()) {
            try {
                // With no current activity this throws NullPointerException, which the catch below
                // reports as a load error.
                int hashCode = ActivityHolder.activity.hashCode();
                if (!interstitialHolders.containsKey(hashCode)) {
                    AdColonyInterstitialHolder holder = new AdColonyInterstitialHolder();
                    holder.bind(adData);
                    interstitialHolders.put(hashCode, holder);
                    listener.onAdInit(adData, adData.adId);
                }

                if (interstitialHolders.containsKey(hashCode)) {
                    // Also reached for an existing holder; its loading flag turns a second call
                    // during a request into a no-op.
                    interstitialHolders.get(hashCode).load();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "AdColonyInterstitial loadAd error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        try {
            // Like loadAd, a null activity lands in the catch and the result is false.
            int hashCode = ActivityHolder.activity.hashCode();
            if (interstitialHolders.containsKey(hashCode)) {
                return interstitialHolders.get(hashCode).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public void show(String page) {
        try {
            int hashCode = ActivityHolder.activity.hashCode();
            if (interstitialHolders.containsKey(hashCode)) {
                // With no holder for the current activity, show does nothing and reports nothing.
                interstitialHolders.get(hashCode).show(page);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "showInterstitial error!", e);
        }
    }

    /**
     * Destroys and removes the holder of the activity passed in. Removing the holder means the
     * next loadAd builds a fresh one and fires onAdInit again.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        // No try here, so a null activity throws NullPointerException to the caller.
        int hashCode = activity.hashCode();
        if (interstitialHolders.containsKey(hashCode)) {
            interstitialHolders.get(hashCode).destroy();
            interstitialHolders.remove(hashCode);
        }
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    class AdColonyInterstitialHolder {
        /**
         * Set by the listener on each fill. It stays set after close and after destroy.
         */
        AdColonyInterstitial interstitial;
        // 广告数据
        AdData adData;
        // 广告 id
        private String zoneId = "";
        /**
         * Guards against overlapping requests. The listener clears it on fill or no-fill.
         */
        boolean loading;
        // Colony 插屏广告监听接口
        AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListenerImpl(this);

        /**
         * 绑定广告数据
         *
         * @param adData
         */
        public void bind(AdData adData) {
            this.adData = adData;
            // Same adId rule as the banner: exactly two "_" parts, the second becomes zoneId, and
            // otherwise zoneId stays empty.
            String[] ids = adData.adId.split("_");
            if (ids != null && ids.length == 2) {
                zoneId = ids[1];
                if (!AdConfig2.adColonyConfigured) {
                    AdColonyConfigurer.configure();
                }
            }
        }

        /**
         * 加载广告
         */
        public void load() {
            if (!loading) {
                // Set before the request, so a callback that arrives during requestInterstitial
                // sees and clears it.
                loading = true;
                try {
                    listener.onAdStartLoad(adData);
                    AdColony.requestInterstitial(zoneId, interstitialListener);
                } catch (RuntimeException e) {
                    // A request that never went out leaves the next load free to try.
                    loading = false;
                    throw e;
                }
            }
        }

        /**
         * The loaded flag is shared by all holders, so only a holder that has an interstitial of
         * its own is ready.
         */
        public boolean isReady() {
            return loaded && interstitial != null;
        }

        /**
         * 显示广告
         *
         * @param page
         */
        public void show(String page) {
            try {
                if (interstitial != null) {
                    // The page is recorded on the same AdData object the listener reports, so
                    // later show, click and close events carry it.
                    adData.page = page;
                    interstitial.show();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "showInterstitial error!", e);
            }
        }

        /**
         * 销毁广告
         */
        public void destroy() {
            try {
                if (interstitial != null) {
                    // Errors from destroy are reported to the listener and not rethrown to
                    // onDestroy.
                    interstitial.destroy();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "destroy error!", e);
            }
        }
    }
}
