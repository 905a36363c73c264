package app.ads.mediation;

/**
 * One entry of a strategy list ("base", "gift"): when it applies and what it sets.
 */
public class AdOrder {
    /** Empty, or "key:value,..." as FamilyPolicy tests it. */
    public String condition;
    /** Among matching entries the highest priority wins. */
    public int priority;
    /** Networks to show one by one, "a,b". */
    public String order;
    /** Network weights, "a:2,b:1". */
    public String weight;
    /** Which id of each network to use, "a:high"; others use "default". */
    public String ecpmLevel;
    /** Video to interstitial ratio, "3:1". */
    public String video;
    /** Ads of one type owed first, "interstitial:2". */
    public String before;
    /** 1 turns ads of this type off for the pages the entry matches. */
    public int adSwitch;
}
