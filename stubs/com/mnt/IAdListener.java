// Stand-in for the Batmobi SDK (com.mnt): the result of a native ad load.
package com.mnt;

public interface IAdListener {
    void onAdLoadFinish(Ad ad);

    void onAdError(String message);
}
