/*
 * Handles the Tapjoy SDK connect result: success moves TapjoyAdNetwork on to requesting its
 * placement, and failure is logged and reported.
 */
package app.ads.mediation;

import com.magicseven.lib.ads.model.AdData;
import com.tapjoy.TJConnectListener;

class TapjoyConnectListener implements TJConnectListener {
    final TapjoyAdNetwork network;

    TapjoyConnectListener(TapjoyAdNetwork tapjoyAdNetwork) {
        network = tapjoyAdNetwork;
    }

    @Override
    public void onConnectSuccess() {
        AdLog.debug("TapjoyVideo onConnectSuccess --");

        network.requestPlacement();
    }

    @Override
    public void onConnectFailure() {
        AdLog.debug("TapjoyVideo onConnectFailure --");
        // The error goes to the default listener with a newly built AdData, not through the
        // network's own listener and adData.
        AdsAgent.defaultListener.onAdError(new AdData("tapjoy", "APP_KEY"), "tapjoy sdk connect fail!", null);
    }
}
