/*
 * Posted by DefaultAdListener after an interstitial closes; shows the banner with no activity at
 * position 0.
 */
package app.ads.mediation;

class BannerShowTask implements Runnable {
    final DefaultAdListener outer;

    BannerShowTask(DefaultAdListener outer) {
        this.outer = outer;
    }

    public void run() {
        BannerManager.getInstance().show(null, 0);
    }
}
