/*
 * Handles the result of VunglePub.init for VungleNetwork. Success starts the first placement load
 * and marks the network initialized; failure drops the VunglePub, so the next loadAd starts over.
 */
package app.ads.mediation;

import com.vungle.publisher.VungleInitListener;

class VungleInitCallback implements VungleInitListener {
    final VungleNetwork network;

    VungleInitCallback(VungleNetwork vungleNetwork) {
        this.network = vungleNetwork;
    }

    @Override
    public void onSuccess() {
        network.loading = false;

        // The first placement load happens here, because initVungle skipped it while initialized
        // was still false.
        network.loadPlacement();//进入init的时候以及初始化VunglePub对象
        network.initialized = true;
        AdLog.logEvent("nvungle", "all", network.adData.page, "init success");
    }

    @Override
    public void onFailure(Throwable throwable) {
        AdLog.logEvent("nvungle", "all", network.adData.page, "init failed");

        network.loading = false;
        if (network.vunglePub != null) {
            network.vunglePub.clearEventListeners();
            network.vunglePub = null;
        }
    }
}
