package app.ads.mediation;

import android.app.Activity;

final class ShowBottomBannerTask implements Runnable {
    private final Activity activity;

    ShowBottomBannerTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // Always uses position 80 instead of a caller value. Failures are logged.
            BannerManager.getInstance().show(this.activity, 80);
        } catch (Exception e) {
            AdLog.error("AdsAgent showBanner error", e);
        }
    }
}
