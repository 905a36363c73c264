// Stand-in for the Batmobi SDK (com.mnt): the SDK entry class, NetworkAvailability's marker for batmobi.
package com.mnt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MntLib {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MntLib() {
    }

    /**
     * Loads one native ad of the placement for the app key, answering on the main looper; an empty
     * or blank key or placement fails.
     */
    public static void load(Context context, String appKey, String placementId, final IAdListener listener) {
        final boolean failed = isBlank(appKey) || isBlank(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    listener.onAdError("no ad: app key and placement id are needed");
                } else {
                    listener.onAdLoadFinish(new Ad());
                }
            }
        });
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
