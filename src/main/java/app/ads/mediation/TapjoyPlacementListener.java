/*
 * Relays Tapjoy placement events to TapjoyAdNetwork's listener with its adData. It clears the
 * network's loading flag when a request ends in content or in failure.
 */
package app.ads.mediation;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class TapjoyPlacementListener implements TJPlacementListener {
    final TapjoyAdNetwork network;

    TapjoyPlacementListener(TapjoyAdNetwork tapjoyAdNetwork) {
        this.network = tapjoyAdNetwork;
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        // A successful request only logs; load success is reported later, from onContentReady,
        // once content is available.
        AdLog.debug("TapjoyVideo onRequestSuccess!");
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        AdLog.debug("TapjoyVideo video onRequestFailure!");

        // A failed request is reported as no fill rather than as an error, before its details are
        // logged.
        network.listener.onAdNoFound(network.adData);

        if (error != null) {
            AdLog.debug("TapjoyVideo Code = " + error.code);
            AdLog.debug("TapjoyVideo msg = " + error.message);
        }

        network.loading = false;
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        AdLog.debug("TapjoyVideo onContentReady!");
        network.listener.onAdLoadSucceeded(network.adData, TapjoyAdNetwork.getInstance());

        network.loading = false;
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        network.listener.onAdShow(network.adData);
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        // Every dismissal reports a reward before the close, whether or not the video finished.
        network.listener.onRewarded(network.adData);
        network.listener.onAdClosed(network.adData);
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

    }
}
