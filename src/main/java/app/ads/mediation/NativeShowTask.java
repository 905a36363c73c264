/*
 * Carries the arguments of AdsAgent.showNative to the UI thread, where run passes the activity,
 * position, size and page unchanged to the native manager's show.
 */
package app.ads.mediation;

import android.app.Activity;

final class NativeShowTask implements Runnable {
    private final Activity activity;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final String page;

    NativeShowTask(Activity activity, int x, int y, int width, int height, String adPage) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.page = adPage;
    }

    public void run() {
        NativeManager.getInstance().show(this.activity, this.x, this.y, this.width, this.height, this.page);
    }
}
