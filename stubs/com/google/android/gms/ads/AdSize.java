// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the banner sizes used.
package com.google.android.gms.ads;

/**
 * The banner sizes the SDK picks from.
 */
public final class AdSize {
    /**
     * Unlike the SDK, where BANNER is 320 by 50 dp, these sizes carry no width or height.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
