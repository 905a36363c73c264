// Stand-in for the AppLovin SDK (com.applovin.sdk): a click on a banner.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
