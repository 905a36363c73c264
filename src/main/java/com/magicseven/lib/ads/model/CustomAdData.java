/*
 * Wraps one native ad for the game to render. The filling network's object goes in its matching
 * field, and its kind goes in adtype. getNativeData builds a list of these by asking
 * AdStrategyManager once per requested slot, passing the page so the strategy's weights for it
 * decide each pick.
 */
package com.magicseven.lib.ads.model;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mnt.Ad;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.AdSettings;
import app.ads.mediation.AdStrategyManager;

/**
 * A ready native ad of one network, for the game to draw itself.
 */
public class CustomAdData {
    public String adtype;
    public NativeAd nativeAd;
    public NativeAppInstallAd installAd;
    public NativeContentAd contentAd;
    public Ad bmNativeAd;

    /** Up to count ready native ads, each drawn by the strategy's weights for the page; none while native ads are off. */
    public static List<CustomAdData> getNativeData(String page, int count) {
        List<CustomAdData> list = new ArrayList<CustomAdData>();
        // nativeEnabled is tested on every pass, so with native ads off, or with a count of 0 or
        // less, the list comes back empty rather than null.
        for (int i = 0; AdSettings.nativeEnabled && i < count; i++) {
            CustomAdData data = AdStrategyManager.getInstance().pickNativeAd("native", null, page);
            // A pick can find no ready ad, so asking for 3 may return fewer than 3 entries.
            if (data != null) {
                list.add(data);
            }
        }
        return list;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setInstallAd(NativeAppInstallAd installAd) {
        this.installAd = installAd;
    }

    public void setContentAd(NativeContentAd contentAd) {
        this.contentAd = contentAd;
    }

    public void setBmNativeAd(Ad bmNativeAd) {
        this.bmNativeAd = bmNativeAd;
    }
}
