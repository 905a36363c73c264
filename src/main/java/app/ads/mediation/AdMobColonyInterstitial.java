/*
 * Loads and shows an AdMob interstitial whose request carries AdColony network extras with the pre
 * and post popups turned on. The first loadAd builds the request and the interstitial and reports
 * onAdInit; later loads reuse both. AdMobInterstitialListener sets the ready and loading flags
 * from the SDK callbacks and calls loadAd again when an ad closes.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.magicseven.lib.ads.model.AdData;

/**
 * Single interstitial shared by every activity. It is created on the first load with the
 * application context, so it holds no activity.
 */
public class AdMobColonyInterstitial extends NativeAdapter {
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private static AdMobColonyInterstitial INSTANCE = new AdMobColonyInterstitial();
    /**
     * Set once a load starts and cleared by AdMobInterstitialListener on a load or a failure;
     * while it is set, loadAd does nothing.
     */
    boolean loading;
    private AdMobColonyInterstitial() {

    }

    public static AdMobColonyInterstitial getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if (!loading) {
            if (canLoad()) {
                try {
                    if (interstitialAd == null || adRequest == null) {
                        AdColonyBundleBuilder.setUserId(DeviceUtils.getUserId());
                        AdColonyBundleBuilder.setShowPrePopup(true);
                        AdColonyBundleBuilder.setShowPostPopup(true);
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                                .build();

                        // The unit id is the text before the first underscore, so "u_z" gives "u",
                        // and an id with no underscores is used whole.
                        String[] ids = data.adId.split("_");
                        if (ids.length > 0) {
                            interstitialAd = new InterstitialAd(AppContext.context);
                            interstitialAd.setAdUnitId(ids[0]);
                            interstitialAd.setAdListener(createListener());
                        }
                        listener.onAdInit(data, data.adId);
                    }

                    // When no unit id could be taken from the ad id, for example when the id is
                    // only underscores, interstitialAd stays null and the load is only logged.
                    if (interstitialAd != null && adRequest != null) {
                        interstitialAd.loadAd(adRequest);
                        loading = true;
                        listener.onAdStartLoad(data);
                    } else {
                        AdLog.logError("admobadcolony interstitialAd or adrequest is empty!");
                    }
                } catch (Exception e) {
                    listener.onAdError(data, "load add error!", e);
                }
            }
        }
    }

    private AdListener createListener() {
        return new AdMobInterstitialListener(this);
    }

    @Override
    public boolean isReady() {
        // ready is cleared when the ad opens, closes or fails, so this is true only between a
        // successful load and the next show.
        return  interstitialAd != null && ready;
    }

    @Override
    public String getNetworkName() {
        return "admob_adcolony";
    }

    @Override
    public void show(String page) {
        if (interstitialAd != null) {
            try {
                adData.page = page;
                interstitialAd.show();
            } catch (Exception e) {
                listener.onAdError(adData, "show interstitialAd error!", e);
            }
        }
    }
}
