/*
 * Loads and shows an AdMob interstitial whose request carries Vungle placement extras for
 * mediation. On its first usable load it splits adData.adId into the AdMob unit and the Vungle
 * placements. It then builds the ad unit and request and attaches AdMobInterstitialListener3,
 * whose callbacks set the ready and loading flags this class reads. Later loads reuse the same
 * unit and request.
 */
package app.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.magicseven.lib.ads.model.AdData;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

/**
 * Admob Vungle interstitial 插页
 */
public class AdMobVungleInterstitialNetwork extends NativeAdapter {

    private static AdMobVungleInterstitialNetwork instance = new AdMobVungleInterstitialNetwork();
    private AdRequest adRequest;
    private AdListener adListener;
    private InterstitialAd interstitialAd;
    /**
     * True while a request is outstanding; the listener clears it on load or failure, and loadAd
     * returns early while it is set.
     */
    boolean loading = false;

    private AdMobVungleInterstitialNetwork() {
    }

    public static AdMobVungleInterstitialNetwork getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        //不重复load
        if (loading || !canLoad()) return;

        try {
            // Example: adId "unitA_p1_p2" gives AdMob unit "unitA", Vungle placements {"p1", "p2"}
            // and playing placement "p1". An adId without an underscore splits to one part, and
            // the method logs and returns before building anything.
            if (interstitialAd == null || adRequest == null) {
                // adId 格式: admob广告位id_vungle placement id列表
                String[] adIds = adData.adId.split("_");
                // The init event is reported before the adId is checked, so it is sent even for an
                // adId that then fails the length check.
                listener.onAdInit(adData, adData.adId);
                if (adIds.length > 1) {
                    String admobPlacementId = adIds[0];
                    String[] vunglePlacementIds = new String[adIds.length - 1];
                    for (int i = 0; i < vunglePlacementIds.length; i++) {
                        vunglePlacementIds[i] = adIds[i + 1];
                    }
                    String playingPlacementId = vunglePlacementIds[0];
                    AdLog.debug("admobvungle interstitialAd placments.length: " + vunglePlacementIds.length);
                    Bundle extras = new VungleExtrasBuilder(vunglePlacementIds).setPlayingPlacement(playingPlacementId).build();
                    AdLog.debug("admobvungle interstitialAd PlayingPlacement: " + playingPlacementId);
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras)
                            .build();

                    interstitialAd = new InterstitialAd(AppContext.context);
                    interstitialAd.setAdUnitId(admobPlacementId);
                    adListener = createListener();
                } else {
                    AdLog.debug("admobvungle interstitialAd adIds: length error");
                    return;
                }

            }

            if (interstitialAd != null && adRequest != null) {
                interstitialAd.setAdListener(adListener);
                interstitialAd.loadAd(adRequest);
                // loading is set only once the request is handed over, so a malformed adId or a
                // thrown exception leaves loading false.
                loading = true;
                listener.onAdStartLoad(adData);
            } else {
                AdLog.debug("admobvungle interstitialAd or adrequest is empty!");
            }
        } catch (Exception e) {
            listener.onAdError(adData, "load add error!", e);
        }

    }

    private AdListener createListener() {
        return new AdMobInterstitialListener3(this);
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && ready;
    }

    @Override
    public String getNetworkName() {
        return "admob_vungle";
    }

    @Override
    public void show(String page) {
        if (interstitialAd != null) {
            try {
                // The page is written onto the shared adData before showing, so the listener's
                // show and close events report it.
                adData.page = page;
                interstitialAd.show();
            } catch (Exception e) {
                listener.onAdError(adData, "admob show interstitialAd error!", e);
            }
        }
    }
}
