/*
 * Resets the interstitial type in AdCore; posted after an interstitial closes.
 */
package app.ads.mediation;

class ShowInterstitialTask implements Runnable {
    final DefaultAdListener outer;

    ShowInterstitialTask(DefaultAdListener outer) {
        this.outer = outer;
    }

    public void run() {
        AdCore.resetType("interstitial");
    }
}
