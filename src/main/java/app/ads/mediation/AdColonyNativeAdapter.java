/*
 * Loads and shows AdColony native ad views through a singleton that keeps one NativeAdHolder per
 * activity, keyed by the activity's hashCode. loadAd creates the holder for the current activity
 * on first use, takes its zone id from the ad id and requests a medium-rectangle view.
 * NativeAdListener then stores the returned view and sets the adapter-wide ready and loaded flags.
 * show, isReady, onPause, onResume and onDestroy look up the holder by the same kind of key, and
 * onDestroy also drops it from the map. Exceptions raised inside these calls are passed to
 * listener.onAdError instead of propagating.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.magicseven.lib.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyNativeAdapter extends ViewAdAdapter {
    /**
     * Per-activity state: the zone id taken from the ad id, the view the SDK delivers, and a
     * listener bound to this holder so that callbacks reach the right view.
     */
    class NativeAdHolder {
        AdColonyNativeAdView nativeAdView;
        AdData adData;
        private String zoneId = "";
        AdColonyNativeAdViewListener adViewListener = new NativeAdListener(this);

        public void setData(AdData data) {
            adData = data;
            // Only an ad id of exactly two underscore-separated parts sets the zone, so "x_y"
            // gives zone "y". Any other shape leaves zoneId empty and skips SDK configuration.
            String[] ids = adData.adId.split("_");
            if (ids != null && ids.length == 2) {
                zoneId = ids[1];
                if (!AdSettings.adColonyConfigured) {
                    AdColonyConfigurer.configure();
                }
            }
        }

        public void requestAd() {
            // loaded belongs to the adapter, not the holder. It stays true until NativeAdListener
            // gets a fill or no-fill, so repeat calls in the meantime send no second request.
            if (!loaded) {
                try {
                    loaded = true;
                    listener.onAdStartLoad(adData);
                    AdColony.requestNativeAdView(zoneId, adViewListener, AdColonyAdSize.MEDIUM_RECTANGLE);
                } catch (Exception e) {
                    listener.onAdError(adData, "loadAd error!", e);
                }
            }
        }

        public void showView(String page) {
            if (container != null) {
                if (nativeAdView != null) {
                    adData.page = page;
                    container.removeAllViews();
                    // The width wraps the ad view and the height comes from containerHeight. The
                    // view is centred after the container's earlier children are removed, so only
                    // this ad shows.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    nativeAdView.setLayoutParams(params);
                    container.addView(nativeAdView);
                    // Keeps focus from reaching the ad view's children inside the container.
                    container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        }

        /**
         * Reads the adapter-wide ready flag, so every holder reports the same value.
         */
        public boolean isReady() {
            return ready;
        }

        public void pauseAd() {
            if (nativeAdView != null) {
                try {
                    nativeAdView.pause();
                } catch (Exception e) {
                    listener.onAdError(adData, "pause", e);
                }
            }
        }

        public void resumeAd() {
            if (nativeAdView != null) {
                try {
                    nativeAdView.resume();
                } catch (Exception e) {
                    listener.onAdError(adData, "resume", e);
                }
            }
        }

        public void destroyAd() {
            if (nativeAdView != null) {
                try {
                    nativeAdView.destroy();
                } catch (Exception e) {
                    listener.onAdError(adData, "destroy", e);
                }
            }
        }
    }

    /**
     * Maps an activity's hashCode to its holder. Entries are added by loadAd and removed only by
     * onDestroy.
     */
    private Map<Integer, NativeAdHolder> nativeAds;
    private static AdColonyNativeAdapter INSTANCE = new AdColonyNativeAdapter();

    public static AdColonyNativeAdapter getInstance() {
        return INSTANCE;
    }

    private AdColonyNativeAdapter() {
        nativeAds = new HashMap<>();
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if (canLoad()) {
            try {
                // Keys by the current activity, so show and isReady find this holder while that
                // activity stays current.
                int hash = ActivityHolder.activity.hashCode();
                if (!nativeAds.containsKey(hash)) {
                    NativeAdHolder holder = new NativeAdHolder();
                    holder.setData(data);
                    nativeAds.put(hash, holder);
                    listener.onAdInit(data, data.adId);
                }
                // Runs on every call, so a later loadAd for the same activity asks the existing
                // holder for a new view, still gated by loaded.
                if (nativeAds.containsKey(hash))
                    nativeAds.get(hash).requestAd();
            } catch (Exception e) {
                listener.onAdError(data, "AdcolonyNative loadAd error!", e);
            }
        }
    }

    @Override
    public void show(String page) {
        try {
            int hash = ActivityHolder.activity.hashCode();
            if (nativeAds.containsKey(hash)) {
                nativeAds.get(hash).showView(page);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int hash = ActivityHolder.activity.hashCode();
            if (nativeAds.containsKey(hash)) {
                return nativeAds.get(hash).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try {
            int hash = activity.hashCode();
            if (nativeAds.containsKey(hash)) {
                nativeAds.get(hash).pauseAd();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onPause error!", e);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try {
            int hash = activity.hashCode();
            if (nativeAds.containsKey(hash)) {
                nativeAds.get(hash).resumeAd();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onResume error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            int hash = activity.hashCode();
            if (nativeAds.containsKey(hash)) {
                nativeAds.get(hash).destroyAd();
                // Once the entry is removed, a later loadAd under the same key builds a fresh
                // holder and takes the zone from the ad id again.
                nativeAds.remove(hash);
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
