/*
 * Requests both native formats with one Callbacks object and holds at most one ad. The loading
 * flag and hasNativeAd stop a second request while one is pending or an ad is waiting. Handing an
 * ad out clears it and starts the next load, and each callback clears loading and reports to the
 * listener.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.magicseven.lib.ads.model.AdData;

/**
 * Holds the AdMob native ad (app install or content) that AdStrategyManager hands out: it loads
 * one when the strategy names admob (or adnative) under native, and the next once that one is
 * handed out.
 */
public final class AdmobAdManager extends AdLoadInfo {
    private static final AdmobAdManager instance = new AdmobAdManager();
    private NativeAppInstallAd installAd;
    private NativeContentAd contentAd;
    /**
     * True from the moment a request starts until either callback runs.
     */
    boolean loading;

    private AdmobAdManager() {
    }

    public static AdmobAdManager getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (!canLoad() || loading || hasNativeAd()) {
            return;
        }
        try {
            Callbacks callbacks = new Callbacks();
            new AdLoader.Builder(AppContext.context, adData.adId).forAppInstallAd(callbacks).forContentAd(callbacks)
                    .withAdListener(callbacks).build().loadAd(new AdRequest.Builder().build());
            // Set only after loadAd returns; if building or loading throws, loading stays false,
            // so a later call can retry.
            loading = true;
        } catch (Exception e) {
            listener.onAdError(adData, "load admob native ad error!", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    public boolean hasNativeAd() {
        return installAd != null || contentAd != null;
    }

    public boolean isInstallAd() {
        return installAd != null;
    }

    /** Hands the held ad out once and loads the next. */
    public NativeAppInstallAd getInstallAd() {
        NativeAppInstallAd ad = installAd;
        // Cleared before loadAd so that hasNativeAd can be false and the next request can start;
        // when nothing was held, null is returned and a load is still tried.
        installAd = null;
        loadAd(adData);
        return ad;
    }

    /** Hands the held ad out once and loads the next. */
    public NativeContentAd getContentAd() {
        NativeContentAd ad = contentAd;
        contentAd = null;
        loadAd(adData);
        return ad;
    }

    private final class Callbacks extends AdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
            NativeContentAd.OnContentAdLoadedListener {
        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
            installAd = ad;
            loading = false;
            listener.onAdLoadSucceeded(adData, AdmobAdManager.this);
        }

        @Override
        public void onContentAdLoaded(NativeContentAd ad) {
            contentAd = ad;
            loading = false;
            listener.onAdLoadSucceeded(adData, AdmobAdManager.this);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            loading = false;
            // The error code becomes the message, so code 3 is sent as "3"; no retry starts here.
            listener.onAdError(adData, String.valueOf(errorCode), null);
        }
    }
}
