/*
 * loadingAd holds the request in flight and nativeAd the loaded ad, and there is at most one of
 * each. The SDK callbacks move loadingAd into nativeAd or drop it, and report to the listener from
 * the latest register.
 */
package app.ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.magicseven.lib.ads.model.AdData;

/**
 * The one holder of Facebook native ads. FacebookNativeAd registers its ad data on every load, and
 * the strategy's facebook under native loads it; the tracker then loads a native ad of that
 * placement unless it holds or is loading one, and AdStrategyManager hands the held ad out once,
 * which loads the next. Loads, errors and clicks go to the registered listener.
 */
public final class NativeAdTracker extends AdLoadInfo implements AdListener {

    private static NativeAdTracker instance = new NativeAdTracker();

    NativeAd loadingAd;
    private NativeAd nativeAd;

    private NativeAdTracker() {
    }

    public static NativeAdTracker getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        // Passes the current listener field along; register then assigns it back to the same
        // field.
        register(adData, listener);
    }

    @Override
    public String getNetworkName() {
        return "facebook";
    }

    public void register(AdData adData, DefaultAdListener listener) {
        // The data and listener are replaced even when no load starts, so later callbacks report
        // to the latest caller.
        this.adData = adData;
        this.listener = listener;
        // Only one request at a time, and no new request while an ad is held.
        if (nativeAd != null || loadingAd != null) {
            return;
        }
        try {
            loadingAd = new NativeAd(AppContext.context, adData.adId);
            loadingAd.setAdListener(this);
            loadingAd.loadAd();
        } catch (Exception e) {
            // Cleared so that a failed start does not block every later register.
            loadingAd = null;
            listener.onAdError(adData, "load facebook native ad error!", e);
        }
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    /** Hands the held ad out once and loads the next. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        // Cleared before register so that the guard lets the next load begin.
        nativeAd = null;
        register(adData, listener);
        return ad;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        loadingAd = null;
        listener.onAdError(adData, String.valueOf(error.getErrorCode()), null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad kept is the tracked request object, not the callback's argument.
        nativeAd = loadingAd;
        loadingAd = null;
        listener.onAdLoadSucceeded(adData, this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked(adData);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdLog.debug("facebook native ad impression");
    }
}
