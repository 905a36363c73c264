/*
 * Creates, loads and hands out AdMob banner views. loadAd makes a BannerHolder for the current
 * key, building an AdView with the ad unit id, a size chosen by remote config and a
 * BannerListener, then sends one request at a time. BannerListener marks the holder ready when a
 * banner arrives. getBannerView and isReady return that holder's view and state, onPause and
 * onResume forward to its AdView, and onDestroy destroys and removes it. Exceptions in these
 * methods go to listener.onAdError, and isReady and getBannerView then return false or null.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.magicseven.lib.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton keeping one banner holder per key. The key is the current activity's hashCode, or else
 * the application context's, or -1 when both are null. Every method computes it the same way, but
 * onDestroy, which takes the activity being destroyed.
 */
public final class AdMobBannerAdapter extends BannerAdapter {
    /**
     * One banner's state. BannerListener sets and clears ready, and requested blocks a second load
     * until the listener reports success or failure.
     */
    class BannerHolder {
        boolean ready;
        boolean requested;
        private AdView adView;
        AdData adData;

        public boolean isReady() {
            return ready;
        }

        public View getView() {
            return adView;
        }

        public void setData(AdData data) {
            adData = data;
            // The AdView is built only once per holder, so a later setData replaces adData but
            // keeps the unit id and size it was first given.
            if (adView == null) {
                adView = new AdView(AppContext.context);
                adView.setAdUnitId(data.adId);
                // A remote bannerSize of 0 selects the fixed BANNER size; any other value selects
                // SMART_BANNER.
                if (RemoteConfig.getInstance().bannerSize == 0) {
                    adView.setAdSize(AdSize.BANNER);
                } else {
                    adView.setAdSize(AdSize.SMART_BANNER);
                }
                adView.setAdListener(createListener());
            }
        }

        public void loadAd() {
            try {
                if (!requested) {
                    AdRequest adRequest;
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    // A test device is added only when the configured id is neither null nor
                    // empty.
                    if (!TextUtils.isEmpty(AdSettings.testDeviceId)) {
                        requestBuilder.addTestDevice(AdSettings.testDeviceId);
                    }

                    // Child-directed requests carry an AdMob extras bundle with
                    // is_designed_for_families set and are tagged for child-directed treatment.
                    // All other requests use the plain builder.
                    if(FamilyPolicy.isChildDirected()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_designed_for_families", true);
                        adRequest = requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).tagForChildDirectedTreatment(true).build();

                    } else {
                        adRequest = requestBuilder.build();
                    }
                    // The flag is set before the AdView load, so a repeat call made before any
                    // callback arrives returns at once.
                    requested = true;
                    listener.onAdStartLoad(adData);
                    adView.loadAd(adRequest);
                }
            } catch (Exception e) {
                listener.onAdError(adData, "loadAd error!", e);
            }
        }

        private AdListener createListener() {
            return new BannerListener(this);
        }

        public void destroyAd() {
            if(adView != null) {
                try {
                    adView.destroy();
                } catch (Exception e) {
                    listener.onAdError(adData, "destroy", e);
                }
            }
        }

        public void pauseAd() {
            if(adView != null) {
                try {
                    adView.pause();
                } catch (Exception e) {
                    listener.onAdError(adData, "pause", e);
                }
            }
        }

        public void resumeAd() {
            if(adView != null) {
                try {
                    adView.resume();
                } catch (Exception e) {
                    listener.onAdError(adData, "resume", e);
                }
            }
        }
    }

    /**
     * An entry lives from the first loadAd under its key until onDestroy under the same key.
     */
    private Map<Integer, BannerHolder> bannerHolders;
    private static AdMobBannerAdapter INSTANCE = new AdMobBannerAdapter();

    public static AdMobBannerAdapter getInstance() {
        return INSTANCE;
    }

    private AdMobBannerAdapter() {
        bannerHolders = new HashMap<>();
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if (canLoad()) {
            try {
                // With the activity and the context both null, the key stays -1, so all such calls
                // share one holder.
                int key = -1;
                if(ActivityHolder.activity != null) {
                    key = ActivityHolder.activity.hashCode();
                } else if(AppContext.context != null) {
                    key = AppContext.context.hashCode();
                }
                // Creating the holder and calling onAdInit happen once per key; later calls reuse
                // the holder and its AdView.
                if (!bannerHolders.containsKey(key)) {
                    BannerHolder holder = new BannerHolder();
                    holder.setData(data);
                    bannerHolders.put(key, holder);
                    listener.onAdInit(data, data.adId);
                }

                // This is always true after the block above, so every loadAd tries a new request,
                // which is skipped while one is pending.
                if (bannerHolders.containsKey(key))
                    bannerHolders.get(key).loadAd();
            } catch (Exception e) {
                listener.onAdError(data, "Admob Banner loadAd error!", e);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            int key = -1;
            // The key comes from the activity being destroyed, which was current when its holder was
            // stored, so a newer current activity keeps its own holder.
            if(activity != null) {
                key = activity.hashCode();
            } else if(AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (bannerHolders.containsKey(key)) {
                bannerHolders.get(key).destroyAd();
                bannerHolders.remove(key);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error!", e);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try {
            int key = -1;
            // Looks up by the current activity rather than by the activity passed in, the same key
            // loadAd used.
            if(ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (bannerHolders.containsKey(key)) {
                bannerHolders.get(key).pauseAd();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onPause error!", e);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try {
            int key = -1;
            if(ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (bannerHolders.containsKey(key)) {
                bannerHolders.get(key).resumeAd();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onResume error!", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int key = -1;
            if(ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            // Returns false when no holder exists for the key, before the first banner arrives,
            // and after a failed load.
            if (bannerHolders.containsKey(key)) {
                return bannerHolders.get(key).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public View getBannerView() {
        try {
            int key = -1;
            if(ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                key = AppContext.context.hashCode();
            }

            // The AdView is returned whether or not a banner has loaded yet. The result is null
            // only when no holder exists for the key or an exception is caught.
            if (bannerHolders.containsKey(key)) {
                return bannerHolders.get(key).getView();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "getBannerView error!", e);
        }
        return null;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }
}
