/*
 * Loads and plays AdColony interstitials through a singleton that keeps one InterstitialHolder per
 * activity hashCode. loadAd builds the holder for the current activity on the first call, takes
 * the zone from the ad id and requests an interstitial. InterstitialListener then stores the
 * filled ad, clears the holder's loading flag and sets the adapter-wide ready flag. show plays the
 * stored ad, isReady reads that flag, and onDestroy destroys and removes the holder for the given
 * activity.
 */
package app.ads.mediation;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.magicseven.lib.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyVideoAdapter extends FullscreenAdapter {
    private Map<Integer, InterstitialHolder> interstitialHolders;
    private static AdColonyVideoAdapter INSTANCE = new AdColonyVideoAdapter();

    public static AdColonyVideoAdapter getInstance() {
        return INSTANCE;
    }

    private AdColonyVideoAdapter() {
        interstitialHolders = new HashMap<>();
    }

    /**
     * Holds one activity's request state. loading belongs to each holder, unlike ready, which
     * belongs to the adapter.
     */
    class InterstitialHolder {
        AdColonyInterstitial interstitial;
        AdData adData;
        final AdColonyInterstitialListener interstitialListener;
        private String zoneId = "";
        /**
         * True from requestAd until InterstitialListener reports a fill or no-fill; while it is
         * set, requestAd does nothing.
         */
        boolean loading;

        public InterstitialHolder() {
            interstitialListener = new InterstitialListener(this);
        }

        public void setData(AdData data) {
            adData = data;
            // Only an id of two underscore-separated parts sets the zone, so "x_y" requests zone
            // "y"; otherwise zoneId stays empty.
            String[] ids = adData.adId.split("_");
            if (ids != null && ids.length == 2) {
                zoneId = ids[1];
                if (!AdSettings.adColonyConfigured) {
                    AdColonyConfigurer.configure();
                }
            }
        }

        public void requestAd() {
            if (!loading) {
                loading = true;
                listener.onAdStartLoad(adData);
                AdColony.requestInterstitial(zoneId, interstitialListener);
            }
        }

        public boolean isReady() {
            return ready;
        }

        public void showAd(String page) {
            try {
                if (interstitial != null) {
                    adData.page = page;
                    // interstitial is set only by a fill callback, so before the first fill this
                    // call does nothing.
                    interstitial.show();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "showVideo error!", e);
            }
        }

        public void destroyAd() {
            try {
                if (interstitial != null) {
                    interstitial.destroy();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "destroyVideo error!", e);
            }
        }
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if (canLoad()) {
            try {
                int key = ActivityHolder.activity.hashCode();
                if (!interstitialHolders.containsKey(key)) {
                    InterstitialHolder holder = new InterstitialHolder();
                    holder.setData(data);
                    interstitialHolders.put(key, holder);
                    listener.onAdInit(data, data.adId);
                }

                // Runs on every call, so each loadAd after the first asks the same holder for a
                // new interstitial unless one is still loading.
                if (interstitialHolders.containsKey(key))
                    interstitialHolders.get(key).requestAd();
            } catch (Exception e) {
                listener.onAdError(data, "AdColonyVideo loadAd error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        try {
            int key = ActivityHolder.activity.hashCode();
            if (interstitialHolders.containsKey(key)) {
                return interstitialHolders.get(key).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public void show(String page) {
        try {
            // Sets the page on the adapter's adData; showAd sets it again on the holder's adData.
            adData.page = page;
            int key = ActivityHolder.activity.hashCode();
            if (interstitialHolders.containsKey(key)) {
                interstitialHolders.get(key).showAd(page);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "showVideo error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            int key = activity.hashCode();
            if (interstitialHolders.containsKey(key)) {
                interstitialHolders.get(key).destroyAd();
                // After removal, the next loadAd under this key creates a new holder and reads the
                // zone from the ad id again.
                interstitialHolders.remove(key);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error!", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }
}
