package app.ads.mediation;

import com.mnt.Ad;

/**
 * Holder of the Batmobi native ad that AdStrategyManager offers. Nothing in the project loads
 * Batmobi ads, so it holds none and batmobi is never picked.
 */
public final class BatmobiAdManager {

    private static BatmobiAdManager instance = new BatmobiAdManager();

    private Ad nativeAd;

    private BatmobiAdManager() {
    }

    public static BatmobiAdManager getInstance() {
        return instance;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    public Ad getNativeAd() {
        return nativeAd;
    }
}
