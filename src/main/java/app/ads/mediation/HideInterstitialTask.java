/*
 * Hides the current interstitial when run, logging instead of throwing on failure.
 */
package app.ads.mediation;

final class HideInterstitialTask implements Runnable {

    public void run() {
        try {
            InterstitialManager.getInstance().hide();
        } catch (Exception e) {
            AdLog.error("AdsAgent hideInterstitial error", e);
        }
    }
}
