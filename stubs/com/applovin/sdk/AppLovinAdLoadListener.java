// Stand-in for the AppLovin SDK (com.applovin.sdk): the answer to a banner load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
