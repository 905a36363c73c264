// Stand-in for the AppLovin SDK (com.applovin.adview): why a banner failed to display (the stand-in never fails).
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
