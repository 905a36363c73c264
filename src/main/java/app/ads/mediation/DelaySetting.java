/*
 * Holds the chosen delay entry in parsed form: maps for weights, times and types keyed by string,
 * plus the start position.
 */
package app.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * The chosen interstitial "delay" entry, its lists read into maps.
 */
public class DelaySetting {
    public Map<String, String> posWeightMap = new HashMap<String, String>();
    public Map<String, String> delayTimeMap = new HashMap<String, String>();
    public Map<String, String> delayTypeMap = new HashMap<String, String>();
    /** True when "startpos" reads "before:n". */
    public boolean startBefore;
    public int startPos;
}
