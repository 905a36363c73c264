/*
 * Answers device questions through the shared AppContext. The tablet and screen size class come
 * from the resource Configuration, and meta-data comes from the package's ApplicationInfo.
 */
package app.ads.mediation;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * The device's screen class, and the app's manifest meta-data.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static boolean isTablet() {
        // The 600 dp smallest width does not change with orientation, so a tablet stays a tablet
        // when rotated.
        return AppContext.context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSmallScreen() {
        return screenSize() == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isLargeScreen() {
        // Large and xlarge both pass, because the size constants increase with size.
        return screenSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int screenSize() {
        // The mask keeps only the size bits of screenLayout, which also packs other layout flags.
        return AppContext.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** The manifest meta-data value under key, or null. */
    public static Object getMetaData(String key) {
        try {
            ApplicationInfo info = AppContext.context.getPackageManager()
                    .getApplicationInfo(AppContext.context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data has a null bundle, so this returns null instead of
            // throwing.
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.error(e);
            return null;
        }
    }
}
