// Stand-in for the AppLovin SDK (com.applovin.sdk): the size of a banner view.
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
