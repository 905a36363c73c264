/*
 * A singleton holding one timestamp, lastAvailableTime, which other code writes and reads.
 */
package app.ads.mediation;

/**
 * When a video last became available to play.
 */
public final class VideoTimer {
    private static final VideoTimer instance = new VideoTimer();
    public long lastAvailableTime;

    private VideoTimer() {
    }

    public static VideoTimer getInstance() {
        return instance;
    }
}
