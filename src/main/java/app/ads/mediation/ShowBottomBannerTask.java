package app.ads.mediation;

import android.app.Activity;
import android.view.Gravity;

final class ShowBottomBannerTask implements Runnable {
    private final Activity activity;

    ShowBottomBannerTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // Always uses Gravity.BOTTOM instead of a caller value. Failures are logged.
            BannerManager.getInstance().show(this.activity, Gravity.BOTTOM);
        } catch (Exception e) {
            AdLog.error("AdsAgent showBanner error", e);
        }
    }
}
