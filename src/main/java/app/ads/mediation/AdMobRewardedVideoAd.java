/*
 * Adapts the shared Google Mobile Ads rewarded-video object to FullscreenAdapter. When no video
 * object exists, loadAd initialises MobileAds, fetches that object and builds the request; it then
 * asks for a video for the ad id. AdMobRewardedVideoListener reports the results back through the
 * loaded and loading flags. show plays only while isReady holds, which is between a load and the
 * next close or failure. Activity lifecycle calls are forwarded to the SDK object, and onDestroy
 * drops it together with both flags so the next loadAd starts setup over.
 */
package app.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.magicseven.lib.ads.model.AdData;

public final class AdMobRewardedVideoAd extends FullscreenAdapter {
    private static AdMobRewardedVideoAd instance = new AdMobRewardedVideoAd();
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Package-private; set here when a request is sent and cleared by the listener on load or
     * failure, so overlapping requests are skipped.
     */
    boolean loading;
    private RewardedVideoAdListener rewardedVideoListener;
    private AdRequest adRequest;
    /**
     * Set by the listener on load and cleared on failure or close; isReady depends on it.
     */
    boolean loaded;

    private AdMobRewardedVideoAd(){

    }
    public static AdMobRewardedVideoAd getInstance(){
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if(!loading && canLoad()){
            try{
                // This setup also reruns after onDestroy has cleared the ad, so onAdInit is
                // reported again on that path.
                if(rewardedVideoAd==null) {
                    listener.onAdInit(adData, adData.adId);

                    MobileAds.initialize(AppContext.context);
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppContext.context);
                    rewardedVideoListener = createListener();

                    adRequest = new AdRequest.Builder()
                            .build();
                }
                if(rewardedVideoAd!=null) {
                    rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                    // The ad id is read from the inherited adData field rather than from the
                    // parameter.
                    rewardedVideoAd.loadAd(this.adData.adId, adRequest);

                    // loading is set after the SDK call, so an exception from loadAd leaves it
                    // false and lets the next call try again.
                    loading = true;
                    listener.onAdStartLoad(adData);
                }
            }
            catch (Exception e){
                listener.onAdError(adData, "AdMobVideo loadAd error!", e);
            }
        }
    }

    @Override
    public void show(String page) {
        // A call before a video has loaded does nothing and reports nothing.
        if(isReady()){
            try{
                adData.page = page;
                rewardedVideoAd.show();
            }catch (Exception e){
                listener.onAdError(adData,"show error!",e);
            }
        }

    }

    @Override
    public boolean isReady() {

        return rewardedVideoAd != null && loaded;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // SDK errors from resume, pause and destroy are passed to the listener instead of
        // propagating out of the activity callback.
        if (rewardedVideoAd != null) {
            try{
                rewardedVideoAd.resume(activity);
            }catch (Exception e){
                listener.onAdError(adData,"resume",e);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (rewardedVideoAd != null) {
            try{
                rewardedVideoAd.pause(activity);
            }catch (Exception e){
                listener.onAdError(adData,"pause",e);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (rewardedVideoAd != null) {
            try{
                rewardedVideoAd.destroy(activity);
            }catch (Exception e){
                listener.onAdError(adData,"destroy",e);
            }
            // A destroyed video is never played again: the next load builds a new one.
            rewardedVideoAd = null;
            // Resetting loading matters: left true, it would make every later loadAd skip its
            // request, and the ad would never be rebuilt.
            loaded = false;
            loading = false;
        }
    }

    private RewardedVideoAdListener createListener() {
        return new AdMobRewardedVideoListener(this);
    }

    @Override
    public String getNetworkName() {
        return "admob_facebook";
    }
}
