// Stand-in for the AppLovin SDK (com.applovin.sdk): one loaded ad, as the callbacks pass it.
package com.applovin.sdk;

public class AppLovinAd {
}
