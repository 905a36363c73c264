/*
 * Reloads the native ad; DefaultAdListener posts it when an interstitial closes and cancels it
 * when one shows.
 */
package app.ads.mediation;

class NativeReloadTask implements Runnable {
    final DefaultAdListener outer;

    NativeReloadTask(DefaultAdListener outer) {
        this.outer = outer;
    }

    public void run() {
        NativeManager.getInstance().reload();
    }
}
