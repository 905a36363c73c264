/*
 * Wraps a Google Mobile Ads interstitial in one shared adapter. loadAd builds the InterstitialAd
 * and AdRequest on first use, then sends a request. AdMobInterstitialListener2 turns the SDK
 * callbacks into changes to the loading and ready flags and into listener events. The loading flag
 * blocks a second request while one is in flight, and only the listener's loaded and failed
 * callbacks clear it. After a close, the listener calls loadAd again, so the next interstitial is
 * requested straight away.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.magicseven.lib.ads.model.AdData;

public class AdMobInterstitialAd extends NativeAdapter {
    private static AdMobInterstitialAd instance = new AdMobInterstitialAd();
    private InterstitialAd interstitialAd;
    /**
     * Package-private so AdMobInterstitialListener2 can reset it; it is true from the moment a
     * request is sent until the SDK reports loaded or failed.
     */
    boolean loading;
    private AdRequest adRequest;

    private AdMobInterstitialAd(){

    }

    public static AdMobInterstitialAd getInstance(){
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (!loading && canLoad()){
            try {
                // The ad and request are created only while either is missing, so later calls skip
                // onAdInit and keep the ad unit id set here.
                if (interstitialAd == null || adRequest == null) {
                    adRequest = new AdRequest.Builder().build();

                    interstitialAd = new InterstitialAd(AppContext.context);
                    interstitialAd.setAdUnitId(adData.adId);
                    interstitialAd.setAdListener(createListener());
                    listener.onAdInit(adData, adData.adId);
                }

                if (interstitialAd!=null && adRequest!=null) {
                    interstitialAd.loadAd(adRequest);
                    // loading is set only after the SDK call returns, so a request that throws
                    // leaves it false and the next loadAd may try again.
                    loading = true;
                    listener.onAdStartLoad(adData);
                }else{
                    AdLog.logMessage("admobfacebook interstitialAd or adrequest is empty!");
                }
            }catch (Exception e) {
                listener.onAdError(adData, "load add error!", e);
            }
        }
    }

    private AdListener createListener(){
        return new AdMobInterstitialListener2(this);
    }

    @Override
    public boolean isReady() {
        return interstitialAd!=null && ready;
    }

    @Override
    public String getNetworkName() {
        return "admob_facebook";
    }

    @Override
    public void show(String page) {
        if(interstitialAd!=null){
            try{
                adData.page = page;
                interstitialAd.show();
            }catch (Exception e) {
                listener.onAdError(adData, "show interstitialAd error!", e);
            }
        }
    }
}
