/*
 * Keeps three string maps keyed by network name and reads each value as an int. It falls back to a
 * default when the key is missing or the value does not parse.
 */
package app.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * The chosen "click" entry of one ad type, each list read into a map by network name.
 */
public class AdStrategy {
    public Map<String, String> clickCtrlMap = new HashMap<String, String>();
    public Map<String, String> hideCloseMap = new HashMap<String, String>();
    public Map<String, String> actionMap = new HashMap<String, String>();

    /**
     * Which views of the network's ad take the click (0 the whole ad, 1 the button ... 5 all),
     * 0 when not set. The setting is already of one type, so the type does not change it.
     */
    public int getClickType(String name, String type) {
        return intValue(clickCtrlMap, name, 0);
    }

    /** Whether the close button of the network's ad is shown at random ("hideclose" 1). */
    public boolean isRandomClose(String name) {
        // Any value other than 1, including an unparsable one, gives false.
        return intValue(hideCloseMap, name, 0) == 1;
    }

    /** What the close button does first: 1 close, 2 nothing, 3 open the ad; 1 when not set. */
    public int getCloseState(String name) {
        return intValue(actionMap, name, 1);
    }

    /**
     * For example " 3 " parses to 3 after trimming, while "x" or a missing key gives the fallback,
     * so getCloseState returns 1 in those cases.
     */
    private static int intValue(Map<String, String> map, String name, int fallback) {
        String value = map.get(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
