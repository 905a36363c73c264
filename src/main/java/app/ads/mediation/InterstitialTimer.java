/*
 * A singleton holding one timestamp, lastAvailableTime, for the last time an interstitial became
 * playable; other code writes and reads it.
 */
package app.ads.mediation;

/**
 * When an interstitial last became available to play.
 */
public final class InterstitialTimer {
    private static final InterstitialTimer instance = new InterstitialTimer();
    public long lastAvailableTime;

    private InterstitialTimer() {
    }

    public static InterstitialTimer getInstance() {
        return instance;
    }
}
