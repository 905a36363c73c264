/*
 * Hides the banner for the given activity on whichever thread runs it; AdsAgent.hideBanner posts
 * it to the UI thread, and failures are only logged.
 */
package app.ads.mediation;

import android.app.Activity;

final class HideBannerTask implements Runnable {
    private final Activity activity;

    HideBannerTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            BannerManager.getInstance().hide(this.activity);
        } catch (Exception e) {
            AdLog.error("AdsAgent hideBanner error", e);
        }
    }
}
