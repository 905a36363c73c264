/*
 * Wraps android.util.Log under one tag. The many method names are aliases that differ only in
 * priority and in whether a stack trace follows the message.
 */
package app.ads.mediation;

import android.util.Log;

/**
 * The SDK's log. Every form writes through one method, and only while AdSettings.logEnabled.
 */
public final class AdLog {
    private static final String TAG = "AdsLog";

    private AdLog() {
    }

    private static void print(int priority, String message, Throwable e) {
        // Checked on every call, so turning logging off silences every form at once.
        if (!AdSettings.logEnabled) return;
        // When there is an exception, the message is followed by a newline and then the stack
        // trace.
        Log.println(priority, TAG, e == null ? message : message + "\n" + Log.getStackTraceString(e));
    }

    public static void debug(String message) {
        print(Log.DEBUG, message, null);
    }

    public static void log(String message) {
        print(Log.DEBUG, message, null);
    }

    public static void logMessage(String message) {
        print(Log.DEBUG, message, null);
    }

    public static void warn(String message) {
        print(Log.WARN, message, null);
    }

    public static void error(String message, Exception e) {
        print(Log.ERROR, message, e);
    }

    public static void logError(String message, Exception e) {
        print(Log.ERROR, message, e);
    }

    public static void logError(String message) {
        print(Log.ERROR, message, null);
    }

    public static void error(Exception e) {
        // The message is the exception's toString; a null exception prints "null" with no trace.
        print(Log.ERROR, String.valueOf(e), e);
    }

    public static void logException(Exception e) {
        print(Log.ERROR, String.valueOf(e), e);
    }

    /** An ad event: network, ad type, page (may be null) and what happened. */
    public static void event(String name, String type, String page, String message) {
        // For example ("unity", "video", null, "loaded") prints "[unity][video] loaded", and page
        // "main" gives "[unity][video][main] loaded".
        print(Log.DEBUG, "[" + name + "][" + type + "]" + (page == null ? "" : "[" + page + "]") + " " + message, null);
    }

    public static void logEvent(String name, String type, String page, String message) {
        event(name, type, page, message);
    }

    public static void logAdEvent(String name, String type, String page, String message) {
        event(name, type, page, message);
    }

    public static void log(String name, String type, String page, String message) {
        event(name, type, page, message);
    }
}
