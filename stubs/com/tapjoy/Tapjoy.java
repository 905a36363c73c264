// Stand-in for the Tapjoy SDK (com.tapjoy): the connection, answered on the main looper; a blank
// SDK key fails. Also the marker class by which NetworkAvailability finds tapjoy.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Tapjoy {
    private static boolean connected;

    private Tapjoy() {
    }

    public static void connect(Context context, final String sdkKey, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the SDK, which contacts its servers, the stub connects on any non-blank
                // key.
                connected = sdkKey != null && !sdkKey.trim().isEmpty();
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }
}
