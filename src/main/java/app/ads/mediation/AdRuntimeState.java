/*
 * Static values that other classes read and write while ads run; the private constructor keeps the
 * class from being instantiated.
 */
package app.ads.mediation;

/**
 * State that changes while ads run.
 */
public final class AdRuntimeState {
    /** When the last ad showed; AdsAgent.isDelayed measures from it. */
    public static long lastAdTime;
    public static boolean interstitialEnabled = true;
    public static int homeDelay;

    private AdRuntimeState() {
    }
}
