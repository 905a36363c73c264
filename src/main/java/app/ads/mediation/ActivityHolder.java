/*
 * Keeps the game's activity in two static fields, which set() always writes together, and a
 * Handler on the main looper, so code on any thread can post UI work.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The game's current activity and the main-thread handler. activity and currentActivity name the
 * same activity.
 */
public final class ActivityHolder {
    public static Activity activity;
    public static Activity currentActivity;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ActivityHolder() {
    }

    public static void set(Activity current) {
        activity = current;
        currentActivity = current;
    }
}
