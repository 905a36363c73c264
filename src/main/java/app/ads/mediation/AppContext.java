/*
 * Static holders for the application and its Context, which AdController inflates and loads with,
 * plus a shared settings map and one Lifecycle object.
 */
package app.ads.mediation;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The application the SDK runs in, and the network settings read from the strategy.
 */
public final class AppContext {
    public static Context context;
    public static Application app;
    public static final Map<String, String> settings = new HashMap<String, String>();
    /**
     * A single shared instance; its flag is read and written in place, and the object itself is
     * never replaced.
     */
    public static final Lifecycle lifecycle = new Lifecycle();

    private AppContext() {
    }

    /**
     * Whether the game's activity is in the foreground; SDKAgent sets it on resume and pause.
     */
    public static final class Lifecycle {
        public boolean foreground;

        public boolean isForeground() {
            return foreground;
        }
    }
}
