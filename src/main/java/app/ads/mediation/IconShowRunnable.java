/*
 * Packages the arguments of an IconManager showIcon call (activity, position, size and callback)
 * into a Runnable. The call then happens whenever and on whichever thread the Runnable is run.
 */
package app.ads.mediation;

import android.app.Activity;

import com.magicseven.lib.adboost.IconManager;

public final class IconShowRunnable implements Runnable {
    final Activity activity;
    final int x;
    final int y;
    final int width;
    final int height;
    final IconListener callback;

    public IconShowRunnable(Activity activity, int x, int y, int width, int height, IconListener callback) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void run() {
        IconManager.getInstance().showIcon(activity, x, y, width, height, callback);
    }
}
