/*
 * load reads ads_config.json from assets fully into memory and decodes it as UTF-8 JSON. It copies
 * the top-level settings into the singleton, then passes the whole object to
 * AdStrategyManager.loadStrategy. Any exception is logged, and values already read stay in place.
 * isAdEnabled and useSelfAd answer from this state.
 */
package app.ads.mediation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad config shipped in assets: its "id" and "strategy" parts go to AdStrategyManager, the
 * plain settings at its top level are kept here.
 */
public class RemoteConfig {

    static final String FILE_NAME = "ads_config.json";

    private static final RemoteConfig instance = new RemoteConfig();

    /** "delay": seconds after an ad during which no other is shown. */
    public int delaySeconds;
    /** "close_delay": seconds before the native interstitial may close; -1 keeps back from closing it. */
    public int closeDelay;
    /** "banner_size": 0 the fixed banner, else the smart banner (AdMob). */
    public int bannerSize;
    /** "banner_size_mode": 0 a fixed 320x50 banner, else full width (AdColony). */
    public int bannerSizeMode;
    /** "video_placement_id": the Vungle placement that shows as video. */
    public String videoPlacementId = "";
    /**
     * The three mutex settings are read as plain integers, and an absent key gives 0.
     */
    public int nativeInterstitialMutex;
    public int bannerInterstitialMutex;
    public int bannerNativeMutex;
    /** "interstitial_limits": the daily limit of each page node when no level entry applies. */
    public Map<String, String> interstitialLimits = new HashMap<String, String>();
    /** "child_directed": 1 marks ad requests child-directed. */
    boolean childDirected;
    /** "self_ad": the ad types that show self ads first. */
    final List<String> selfAdTypes = new ArrayList<String>();

    public static RemoteConfig getInstance() {
        return instance;
    }

    /** Reads the shipped config and loads its strategy. */
    public static void load() {
        try {
            InputStream in = AppContext.context.getAssets().open(FILE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The inner try makes sure the stream is closed even when a read fails.
            try {
                // Reads in 4 KB chunks until read returns -1.
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            // Decoded as UTF-8 whatever the platform's default charset.
            JSONObject object = new JSONObject(out.toString("UTF-8"));
            // The settings are read before the strategy is loaded.
            getInstance().read(object);
            AdStrategyManager.getInstance().loadStrategy(object);
        } catch (Exception e) {
            AdLog.error("load " + FILE_NAME + " error", e);
        }
    }

    private void read(JSONObject object) {
        // optInt gives 0 for a missing key, so an absent key resets the field instead of keeping
        // its old value.
        delaySeconds = object.optInt("delay");
        closeDelay = object.optInt("close_delay");
        bannerSize = object.optInt("banner_size");
        bannerSizeMode = object.optInt("banner_size_mode");
        videoPlacementId = object.optString("video_placement_id");
        nativeInterstitialMutex = object.optInt("native_interstitial_mutex");
        bannerInterstitialMutex = object.optInt("banner_interstitial_mutex");
        bannerNativeMutex = object.optInt("banner_native_mutex");
        childDirected = object.optInt("child_directed") == 1;
        // Cleared first, so a new load drops pages the new file leaves out.
        interstitialLimits.clear();
        JSONObject limits = object.optJSONObject("interstitial_limits");
        if (limits != null) {
            Iterator<String> keys = limits.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Limits are kept as strings; for example, {"main":3} stores "3".
                interstitialLimits.put(key, limits.optString(key));
            }
        }
        // Cleared first, like the limits, so only the types from the latest file remain.
        selfAdTypes.clear();
        JSONArray self = object.optJSONArray("self_ad");
        if (self != null) {
            for (int i = 0; i < self.length(); i++) {
                selfAdTypes.add(self.optString(i));
            }
        }
    }

    /** Ads of the type are on for the page unless the strategy switches them off there. */
    public boolean isAdEnabled(String type, String page) {
        // Enabled unless FamilyPolicy finds that the chosen order's switch is set to 1.
        return !FamilyPolicy.isBlocked(type, page, null);
    }

    /** Whether self ads come first for the type; the page does not change it. */
    public boolean useSelfAd(String type, String page) {
        // An exact, case-sensitive match against the self_ad list.
        return selfAdTypes.contains(type);
    }
}
