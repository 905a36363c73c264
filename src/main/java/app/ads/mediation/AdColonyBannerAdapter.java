/*
 * Serves AdColony native-view banners through one shared adapter instance that keeps one holder
 * per key. The key is the hash code of ActivityHolder.activity, or of AppContext.context when no
 * activity is set, or -1 when both are null. loadAd creates and binds the holder for the current
 * key the first time, then asks it to load. The holder requests a view from AdColony, and
 * AdColonyBannerListener stores the filled view in the holder and sets the adapter's loaded flag.
 * getBannerView and isReady read the holder for the current key, taking the view clears loaded,
 * and the lifecycle calls forward pause, resume and destroy to the holder's view.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Colony 横幅广告渠道
 */
public final class AdColonyBannerAdapter extends BannerAdapter {
    /**
     * Created eagerly, because the listener reaches the adapter through getInstance to set loaded
     * and to reach its listener.
     */
    private static AdColonyBannerAdapter instance = new AdColonyBannerAdapter();

    // 广告持有器集
    private Map<Integer, AdColonyBannerHolder> bannerHolders;

    public static AdColonyBannerAdapter getInstance() {
        return instance;
    }

    private AdColonyBannerAdapter() {
        bannerHolders = new HashMap<>();
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (canLoad()) {
            try {
                // -1 stays the key when there is neither an activity nor a context, so all such
                // calls share one entry.
                int hashCode = -1;
                if (ActivityHolder.activity != null) {
                    hashCode = ActivityHolder.activity.hashCode();
                } else if (AppContext.context != null) {
                    hashCode = AppContext.context.hashCode();
                }

                // Only the first load for a key binds a holder and reports onAdInit. Later loads
                // reuse that holder, which keeps the AdData from its first bind.
                if (!bannerHolders.containsKey(hashCode)) {
                    AdColonyBannerHolder holder = new AdColonyBannerHolder();
                    holder.bind(adData);
                    bannerHolders.put(hashCode, holder);
                    listener.onAdInit(adData, adData.adId);
                }

                if (bannerHolders.containsKey(hashCode)) {
                    bannerHolders.get(hashCode).load();
                }
            } catch (Exception e) {
                // Any failure, including one thrown by bind or load, is reported to the listener
                // and not rethrown.
                listener.onAdError(adData, "AdColonyBanner loadAd error!", e);
            }
        }
    }

    /**
     * Destroys the view of the holder of the activity passed in, but keeps the map entry, so a
     * later load for the same key reuses the holder.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        try {
            // Unlike pause, resume, getBannerView and isReady, this keys on the activity argument
            // and not on ActivityHolder.activity.
            int hashCode = -1;
            if (activity != null) {
                hashCode = activity.hashCode();
            } else if (AppContext.context != null) {
                hashCode = AppContext.context.hashCode();
            }

            if (bannerHolders.containsKey(hashCode)) {
                bannerHolders.get(hashCode).destroy();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error!", e);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        try {
            // Same key rule as loadAd. If no holder exists for the key, nothing is paused.
            int hashCode = -1;
            if (ActivityHolder.activity != null) {
                hashCode = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hashCode = AppContext.context.hashCode();
            }

            if (bannerHolders.containsKey(hashCode)) {
                bannerHolders.get(hashCode).pause();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onPause error!", e);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        try {
            // Same key rule as loadAd. If no holder exists for the key, nothing is resumed.
            int hashCode = -1;
            if (ActivityHolder.activity != null) {
                hashCode = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hashCode = AppContext.context.hashCode();
            }

            if (bannerHolders.containsKey(hashCode)) {
                bannerHolders.get(hashCode).resume();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onResume error!", e);
        }
    }

    @Override
    public View getBannerView() {
        try {
            // Returns null when no holder exists for the key or when a lookup throws. A holder
            // that has not been filled yet also yields null.
            int hashCode = -1;
            if (ActivityHolder.activity != null) {
                hashCode = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hashCode = AppContext.context.hashCode();
            }

            if (bannerHolders.containsKey(hashCode)) {
                return bannerHolders.get(hashCode).getView();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "getBannerView error!", e);
        }

        return null;
    }

    @Override
    public boolean isReady() {
        try {
            // False when there is no holder for the key. Otherwise the holder needs both the
            // shared loaded flag and a view of its own.
            int hashCode = -1;
            if (ActivityHolder.activity != null) {
                hashCode = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hashCode = AppContext.context.hashCode();
            }

            if (bannerHolders.containsKey(hashCode)) {
                return bannerHolders.get(hashCode).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    /**
     * 广告持有器
     */
    class AdColonyBannerHolder {
        // 广告数据
        AdData adData;
        // 广告 id
        private String zoneId = "";

        /**
         * Guards against overlapping requests. load sets it; the listener clears it on fill or
         * no-fill, and load clears it if the request throws.
         */
        boolean loading;
        // Colony 横幅广告监听接口
        AdColonyNativeAdViewListener adViewListener = new AdColonyBannerListener(this);
        /**
         * Null until the first fill. After that the listener replaces it on each fill.
         */
        AdColonyNativeAdView adView;

        /**
         * 绑定广告数据
         *
         * @param adData
         */
        public void bind(AdData adData) {
            this.adData = adData;
            // adId must split on "_" into exactly two parts, and the second part becomes zoneId.
            // Any other shape leaves zoneId empty and skips configuration. AdColony is configured
            // only while AdConfig2.adColonyConfigured is false.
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
                try {
                    loading = true;
                    AdColonyAdSize size;
                    // Mode 0 asks for a fixed 320x50 dp size in pixels; for example, density 3
                    // gives 960x150. Any other mode passes -1 as the width and uses a height of 90
                    // dp for the 728 size type, or 50 dp otherwise.
                    if (RemoteConfig.getInstance().bannerSizeMode == 0) {
                        int ad_width = (int) (320F * AdSize.density);
                        int ad_height = (int) (50F * AdSize.density);
                        size = new AdColonyAdSize(ad_width, ad_height);
                    } else {
                        if (AdSize.adSize == AdSize.SizeType.ADSIZE_UNIT_728) {
                            size = new AdColonyAdSize(-1, (int) (90F * AdSize.density));
                        } else {
                            size = new AdColonyAdSize(-1, (int) (50F * AdSize.density));
                        }
                    }

                    // The start is reported before the request, so a request that throws still
                    // produces a start followed by an error.
                    listener.onAdStartLoad(adData);
                    AdColony.requestNativeAdView(zoneId, adViewListener, size);
                } catch (Exception e) {
                    // Clearing the flag lets the next call try again, since no callback will come
                    // for a request that never went out.
                    loading = false;
                    listener.onAdError(adData, "loadAd error!", e);
                }
            }
        }

        /**
         * 销毁广告
         */
        public void destroy() {
            // The view reference is kept after destroy, so getView still returns the destroyed
            // view.
            if (adView != null) {
                adView.destroy();
            }
        }

        /**
         * 暂停广告
         */
        public void pause() {
            if (adView != null) {
                adView.pause();
            }
        }

        /**
         * 恢复广告
         */
        public void resume() {
            if (adView != null) {
                adView.resume();
            }
        }

        public View getView() {
            // Taking the view clears the shared flag, so isReady turns false until the next fill,
            // even though later calls still return the same view.
            loaded = false;
            return adView;
        }

        /**
         * The loaded flag is shared, so only a holder that has a view of its own is ready.
         */
        public boolean isReady() {
            return loaded && adView != null;
        }
    }
}
