// Stand-in for Google Play services (com.google.android.gms.common): the availability check.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Play services always answers available here.
 */
public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Fixed at SUCCESS, unlike the library, which checks the device's installed services.
        return ConnectionResult.SUCCESS;
    }

    /** Any failure is one the user can mend by installing or updating Play services. */
    public static boolean isUserRecoverableError(int errorCode) {
        // The library counts only some codes as recoverable; here every code but SUCCESS is.
        return errorCode != ConnectionResult.SUCCESS;
    }
}
