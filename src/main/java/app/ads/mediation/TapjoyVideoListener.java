/*
 * Passes Tapjoy video playback events for TapjoyAdNetwork on to its listener: errors become ad
 * errors with the SDK's message, and completion becomes the end of viewing; a start is ignored.
 */
package app.ads.mediation;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

class TapjoyVideoListener implements TJPlacementVideoListener {
    final TapjoyAdNetwork network;

    TapjoyVideoListener(TapjoyAdNetwork tapjoyAdNetwork) {
        this.network = tapjoyAdNetwork;
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
    }

    @Override
    public void onVideoError(TJPlacement placement, String message) {
        network.listener.onAdError(network.adData, message, null);
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        network.listener.onAdViewEnd(network.adData);
    }
}
