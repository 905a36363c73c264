/*
 * Wraps a Google Mobile Ads interstitial whose request carries an AppLovin extras bundle, and
 * exposes it as one shared NativeAdapter instance. loadAd builds the ad object, its request and
 * its listener on the first call, then starts a load and reports init and start-load to the shared
 * listener. isReady needs the package-visible adLoaded flag, which this class never sets. show
 * writes the page onto the held adData before displaying.
 */
package app.ads.mediation;

import android.os.Bundle;

import com.applovin.mediation.AppLovinExtrasBundleBuilder;
import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.magicseven.lib.ads.model.AdData;

public class AdmobInterstitial extends NativeAdapter {

    /**
     * Created eagerly; every caller of getInstance shares this one object and its flags.
     */
    private static AdmobInterstitial instance = new AdmobInterstitial();

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    boolean adLoaded;
    boolean isLoading;

    private AdmobInterstitial() {
        super();
    }

    public static AdmobInterstitial getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        // The isLoading guard stops a second load from starting while one is pending. canLoad
        // comes from the superclass.
        if (!isLoading && canLoad()) {
            try {
                // Runs only until both objects exist. Later calls reuse the first ad unit id and
                // listener, so onAdInit is reported only once.
                if (interstitialAd == null || adRequest == null) {
                    Bundle applovinBundle = new AppLovinExtrasBundleBuilder()
                            .build();

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(ApplovinAdapter.class, applovinBundle)
                            .build();

                    interstitialAd = new InterstitialAd(AppContext.context);
                    interstitialAd.setAdUnitId(data.adId);
                    interstitialAd.setAdListener(this.createAdListener());

                    this.listener.onAdInit(data, data.adId);
                }

                if (interstitialAd != null && adRequest != null) {

                    interstitialAd.loadAd(adRequest);
                    // Set only after loadAd returns. If loadAd throws, the flag stays false and
                    // the next call can retry.
                    isLoading = true;

                    this.listener.onAdStartLoad(data);
                } else {
                    AdLog.log("admobapplovin interstitialAd or adrequest is empty!");
                }

            } catch (Exception e) {
                // Covers failures both in building the objects and in starting the load. isLoading
                // is left as it was.
                this.listener.onAdError(data, "load add error!", e);
            }
        }
    }

    private AdListener createAdListener() {
        return new AdmobInterstitialListener(this);
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && adLoaded;
    }


    @Override
    public String getNetworkName() {
        return "admob_applovin";
    }


    @Override
    public void show(String page) {
        if (interstitialAd != null) {
            try {
                // Stored on the adapter's adData, so the error report below and any event reported
                // with that adData carry the page.
                this.adData.page = page;
                interstitialAd.show();
            } catch (Exception e) {
                this.listener.onAdError(this.adData, "show interstitialAd error!", e);
            }
        }

    }

}
