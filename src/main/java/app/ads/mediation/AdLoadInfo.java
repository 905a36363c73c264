/*
 * Shared state and defaults for adapters. loadAd stores the AdData that subclasses then request,
 * and canLoad gates every load on the global switch. The listener is read from AdsAgent once, when
 * each adapter is built. The static checkVersion compares a version an SDK declares against an
 * expected one and warns on a mismatch.
 */
package app.ads.mediation;

import android.app.Activity;

import com.magicseven.lib.ads.model.AdData;

/**
 * Base of every ad network adapter: the ad it loads, its state, and the listener its events go to.
 */
public abstract class AdLoadInfo {
    /** Every adapter reports to the SDK's default listener. */
    public DefaultAdListener listener = AdsAgent.defaultListener;
    /**
     * Stored even when canLoad is false, so AdCore.resetType can reload with it later; it stays
     * null until the first load.
     */
    public AdData adData;
    public boolean ready;
    public boolean loaded;
    /** When the ad last loaded; DefaultAdListener stamps it. */
    public long loadTime;

    /** Keeps the ad to load; subclasses then request it. */
    public void loadAd(AdData adData) {
        this.adData = adData;
    }

    /** No network loads while ads are turned off. */
    public boolean canLoad() {
        return AdSettings.adsEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    public abstract String getNetworkName();

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** Compares the version an SDK declares in a static field of its class with the one expected. */
    public static void checkVersion(String className, String fieldName, String expected, String networkName) {
        try {
            // The field must be public and static; a missing class or field throws, is caught
            // below, and is only logged, with no toast.
            Object actual = Class.forName(className).getField(fieldName).get(null);
            checkVersion(String.valueOf(actual), expected, networkName);
        } catch (Exception e) {
            AdLog.error("check " + networkName + " version error", e);
        }
    }

    /** A version other than the expected one is told to the developer in a toast. */
    public static void checkVersion(String actual, String expected, String networkName) {
        // expected must not be null; a null field value arrives as the string "null" and counts as
        // a mismatch.
        if (!expected.equals(actual)) {
            AdLog.warn(networkName + " version " + actual + ", expected " + expected);
            // Posted to the main-thread handler, so this method may be called from any thread.
            ActivityHolder.handler.post(new VersionErrorToast(networkName, expected));
        }
    }
}
