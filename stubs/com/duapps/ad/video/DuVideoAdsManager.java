// Stand-in for the DuApps ad SDK (com.duapps.ad.video): where video ads are had.
package com.duapps.ad.video;

import android.content.Context;

public final class DuVideoAdsManager {
    private DuVideoAdsManager() {
    }

    public static DuVideoAd getVideoAd(Context context, int placementId) {
        return new DuVideoAd(placementId);
    }
}
