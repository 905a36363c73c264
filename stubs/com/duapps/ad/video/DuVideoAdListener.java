// Stand-in for the DuApps ad SDK (com.duapps.ad.video): the callback of a video ad.
package com.duapps.ad.video;

import com.duapps.ad.AdError;

public interface DuVideoAdListener {
    void onAdPlayable();

    void onAdError(AdError adError);

    void onAdStart();

    /** The video ended; completed tells whether it was watched to the end. */
    void onAdEnd(boolean completed);
}
