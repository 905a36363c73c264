/*
 * Loads and plays a duapps video ad through a shared FullscreenAdapter. The first load parses
 * adData.adId as an integer placement, fetches the video object and attaches DuVideoAdCallback;
 * later loads reuse that object.
 */
package app.ads.mediation;

import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;
import com.magicseven.lib.ads.model.AdData;

public class DuVideoAdManager extends FullscreenAdapter {
    private static DuVideoAdManager instance = new DuVideoAdManager();
    private DuVideoAd videoAd;
    boolean loading;
    private DuVideoAdManager(){

    }

    public static DuVideoAdManager getInstance(){
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (!loading && canLoad()) {
            loadVideoAd();
        }
    }

    private void loadVideoAd() {
        try {
            if (null == videoAd) {
                // An adId that is not a decimal integer throws NumberFormatException, which is
                // caught below; videoAd stays null and the next load tries again.
                int placementId = Integer.parseInt(adData.adId);
                videoAd = DuVideoAdsManager.getVideoAd(AppContext.context, placementId);
                videoAd.setListener(createListener());
            }

            videoAd.load();
        } catch (Exception e) {
            // Failures go only to AdLog.logException, and no onAdError reaches the listener.
            AdLog.logException(e);
        }
    }

    private DuVideoAdListener createListener() {
        return new DuVideoAdCallback(this);
    }

    @Override
    public void show(String page) {
        // Both the SDK's isAdPlayable and the inherited ready flag must hold; otherwise show does
        // nothing.
        if (videoAd != null && videoAd.isAdPlayable() && ready) {
            videoAd.playAd(AppContext.context);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getNetworkName() {
        return "duapps";
    }
}
