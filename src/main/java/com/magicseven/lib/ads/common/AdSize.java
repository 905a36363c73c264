/*
 * Reads the display metrics and orientation of the game's activity in init and exposes them
 * statically. Before init runs, density is 1, the sizes and orientation are 0, and the 320 unit is
 * chosen.
 */
package com.magicseven.lib.ads.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen the ads are laid out on, read from the game's activity.
 */
public final class AdSize {
    public static float density = 1.0F;
    /** The banner unit that fits the screen. */
    public static SizeType adSize = SizeType.ADSIZE_UNIT_320;
    private static int widthPixels;
    private static int heightPixels;
    private static int orientation;

    public enum SizeType {
        ADSIZE_UNIT_320,
        ADSIZE_UNIT_728
    }

    private AdSize() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width in dp is pixels divided by density: 1536 px at density 2.0 is 768 dp and picks the
        // 728 unit, while 1080 px at 3.0 is 360 dp and keeps 320.
        density = metrics.density;
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        // Holds Configuration's orientation constant as of this call; it is read again only when
        // init runs again.
        orientation = activity.getResources().getConfiguration().orientation;
        // A 728 dp leaderboard needs a screen at least that wide.
        adSize = widthPixels / density >= 728 ? SizeType.ADSIZE_UNIT_728 : SizeType.ADSIZE_UNIT_320;
    }

    public static int getWidthPixels() {
        return widthPixels;
    }

    public static int getHeightPixels() {
        return heightPixels;
    }

    public static int getOrientation() {
        return orientation;
    }
}
