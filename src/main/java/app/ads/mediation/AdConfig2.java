/*
 * Static network settings kept beside the host's: the Vungle app id, the Vungle placements keyed
 * by ad type, the Unity zone, the native ad's orientation, and its background colour, which starts
 * black.
 */
package app.ads.mediation;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Network settings taken from the strategy, beside the host's settings.
 */
public class AdConfig2 extends AdSettings {
    public static String vungleAppId = "";
    /** Vungle placement id by ad type ("interstitial", "video"). */
    public static final Map<String, String> placementIds = new HashMap<String, String>();
    /** Unity Ads zone. */
    public static String zoneId;
    /** 0 fits the native ad to the box given; 3 and 5 rotate it. */
    public static int orientation;
    public static int backgroundColor = Color.BLACK;
}
