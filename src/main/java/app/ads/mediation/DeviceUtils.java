/*
 * Returns the device's ANDROID_ID from the system secure settings and uses it as the user id.
 */
package app.ads.mediation;

import android.provider.Settings;

/**
 * The device's identity as the ad networks see it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getUserId() {
        return Settings.Secure.getString(AppContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
