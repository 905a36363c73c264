/*
 * Shows the banner for the activity at the given position when AdsAgent.showBanner runs it on the
 * UI thread; exceptions are logged, not rethrown.
 */
package app.ads.mediation;

import android.app.Activity;

final class ShowBannerTask implements Runnable {
    private final Activity activity;
    private final int position;

    ShowBannerTask(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        try {
            BannerManager.getInstance().show(this.activity, this.position);
        } catch (Exception e) {
            AdLog.error("AdsAgent showBanner error", e);
        }
    }
}
