/*
 * Translates Vungle publisher events into the shared ad listener for VungleNetwork. Each callback
 * first matches the placement id against the static interstitial and video ids to set adData.type.
 * It then reports show, click, reward, close, availability or failure, and clears the network's
 * loading flag where a load or play has ended.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.vungle.publisher.VungleAdEventListener;

class VungleAdEventListener2 implements VungleAdEventListener {
    final VungleNetwork network;

    VungleAdEventListener2(VungleNetwork vungleNetwork) {
        this.network = vungleNetwork;
    }


    @Override
    public void onAdEnd(final String identifier, final boolean wasSuccessFulView, final boolean wasCallToActionClicked) {
        // Clearing loading here lets the next VungleNetwork.loadAd run, since it returns early
        // while loading is set.
        network.loading = false;
        // If one id were configured for both types, the video check runs second and wins. A
        // placement matching neither leaves the type from the previous event.
        if (!TextUtils.isEmpty(VungleNetwork.interstitialPlacementId) && VungleNetwork.interstitialPlacementId.equals(identifier)) {
            network.adData.type = "interstitial";
        }

        if (!TextUtils.isEmpty(VungleNetwork.videoPlacementId) && VungleNetwork.videoPlacementId.equals(identifier)) {
            network.adData.type = "video";
        }
        //当广告播放时点击了视频，告诉listener，视频链接被用户点击了
        if (wasCallToActionClicked && network.listener != null) {
            network.listener.onAdClicked(network.adData);
        }
        // Example: a video placement watched to the end gives a reward and then a close; an
        // interstitial, or a video not fully viewed, gives only the close.
        if (wasSuccessFulView && "video".equals(network.adData.type)) {
            network.listener.onRewarded(network.adData);
        }
        network.listener.onAdClosed(network.adData);
    }

    @Override
    public void onAdStart(final String identifier) {
        if (!TextUtils.isEmpty(VungleNetwork.interstitialPlacementId) && VungleNetwork.interstitialPlacementId.equals(identifier)) {
            network.adData.type = "interstitial";
        }

        if (!TextUtils.isEmpty(VungleNetwork.videoPlacementId) && VungleNetwork.videoPlacementId.equals(identifier)) {
            network.adData.type = "video";
        }
        network.listener.onAdShow(network.adData);
    }

    @Override
    public void onUnableToPlayAd(final String placementReferenceId, final String reason) {
        if (!TextUtils.isEmpty(VungleNetwork.interstitialPlacementId) && VungleNetwork.interstitialPlacementId.equals(placementReferenceId)) {
            network.adData.type = "interstitial";
        }

        if (!TextUtils.isEmpty(VungleNetwork.videoPlacementId) && VungleNetwork.videoPlacementId.equals(placementReferenceId)) {
            network.adData.type = "video";
        }

        network.loading = false;
        // A failure to play is reported twice: as no fill, and as an error carrying the SDK's
        // reason.
        network.listener.onAdNoFound(network.adData);
        network.listener.onAdError(network.adData, reason, null);
    }

    @Override
    public void onAdAvailabilityUpdate(final String placementReferenceId, final boolean isAdAvailable) {
        network.loading = false;

        if (isAdAvailable) {
            if (!TextUtils.isEmpty(VungleNetwork.interstitialPlacementId) && VungleNetwork.interstitialPlacementId.equals(placementReferenceId)) {
                network.adData.type = "interstitial";
                // The timestamp marks when an ad of this type last became available; it is written
                // only for a true availability update.
                InterstitialTimer.getInstance().lastAvailableTime = System.currentTimeMillis();
            }

            if (!TextUtils.isEmpty(VungleNetwork.videoPlacementId) && VungleNetwork.videoPlacementId.equals(placementReferenceId)) {
                network.adData.type = "video";
                VideoTimer.getInstance().lastAvailableTime = System.currentTimeMillis();
            }

            // Uses the one-argument success call, whereas the other networks also pass their
            // instance.
            network.listener.onAdLoadSucceeded(network.adData);
        } else {
            network.listener.onAdNoFound(network.adData);
        }
    }
}
