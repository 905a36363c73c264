package app.ads.mediation;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Holds the AdMob native ad (app install or content) that AdStrategyManager hands out. No adapter of
 * this SDK loads AdMob native ads, so it never holds one and hasNativeAd() stays false.
 */
public final class AdmobAdManager {
    private static final AdmobAdManager instance = new AdmobAdManager();
    private NativeAppInstallAd installAd;
    private NativeContentAd contentAd;

    private AdmobAdManager() {
    }

    public static AdmobAdManager getInstance() {
        return instance;
    }

    public boolean hasNativeAd() {
        return installAd != null || contentAd != null;
    }

    public boolean isInstallAd() {
        return installAd != null;
    }

    public NativeAppInstallAd getInstallAd() {
        return installAd;
    }

    public NativeContentAd getContentAd() {
        return contentAd;
    }
}
