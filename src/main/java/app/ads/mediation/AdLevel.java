/*
 * Plain holder with public fields for one level entry; it has no logic.
 */
package app.ads.mediation;

/**
 * An entry of a "level" list: the daily limit of each page node, "main:3,pause:1".
 */
public class AdLevel {
    public String condition;
    public int priority;
    public String showAdLevel;
    public int adSwitch;
}
