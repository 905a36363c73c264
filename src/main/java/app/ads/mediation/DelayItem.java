/*
 * Holds one delay list entry's raw string fields, on top of the AdOrder fields.
 */
package app.ads.mediation;

/**
 * An entry of the interstitial "delay" list.
 */
public class DelayItem extends AdOrder {
    public String posWeight;
    public String delayTime;
    public String delayType;
    public String startPos;
}
