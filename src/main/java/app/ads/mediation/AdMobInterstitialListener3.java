/*
 * Relays AdMob interstitial events to the owning AdMobVungleInterstitialNetwork. It keeps the
 * network's ready and loading flags in step and forwards each event to the network's listener with
 * the network's current adData.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener3 extends AdListener {
    final AdMobVungleInterstitialNetwork network;

    AdMobInterstitialListener3(AdMobVungleInterstitialNetwork adMobInterstitialNetwork) {
        this.network = adMobInterstitialNetwork;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Closing starts the next load at once. ready is cleared first, so isReady stays false
        // until that load's onAdLoaded sets it again.
        network.ready = false;
        network.loadAd(network.adData);
        network.listener.onAdClosed(network.adData);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        network.ready = false;
        network.loading = false;
        network.listener.onAdError(network.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        network.listener.onAdClicked(network.adData);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        network.ready = true;
        network.loading = false;

        // Passes the singleton rather than the field; they are the same object, because the
        // network's private constructor allows only that one instance.
        network.listener.onAdLoadSucceeded(network.adData, AdMobVungleInterstitialNetwork.getInstance());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        network.ready = false;
        network.listener.onAdShow(network.adData);
    }
}
