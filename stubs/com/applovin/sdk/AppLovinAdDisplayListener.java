// Stand-in for the AppLovin SDK (com.applovin.sdk): a banner coming on and off the screen.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
