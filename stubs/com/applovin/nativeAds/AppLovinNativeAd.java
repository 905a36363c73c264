// Stand-in for the AppLovin SDK (com.applovin.nativeAds): one native ad.
package com.applovin.nativeAds;

import android.content.Context;

/**
 * Plain text, no art: the image urls are empty strings (Uri.parse takes them; null it would not).
 */
public class AppLovinNativeAd {

    public String getTitle() {
        // These texts are fixed here; AppLovin returns the loaded ad's own.
        return "AppLovin native ad";
    }

    public String getDescriptionText() {
        return "A native ad of the AppLovin stand-in";
    }

    public String getCtaText() {
        return "Install";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    /** The stand-in has no store or page to open. */
    public void launchClickTarget(Context context) {
    }
}
