// Stand-in for the DuApps ad SDK (com.duapps.ad): a native ad of one placement. Loads by reporting
// onAdLoaded on the main looper (onAdError for a placement id below 1); a registered view reports
// onAdClick when clicked.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;

public class DuNativeAd {
    private final int placementId;
    private DuAdDataCallBack callBack;
    private NativeAd nativeAd;

    public DuNativeAd(Context context, int placementId) {
        this.placementId = placementId;
    }

    public void setDuAdDataCallBack(DuAdDataCallBack callBack) {
        this.callBack = callBack;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId < 1) {
                    nativeAd = null;
                    if (callBack != null) {
                        callBack.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE));
                    }
                    return;
                }
                nativeAd = new NativeAd(placementId);
                if (callBack != null) {
                    callBack.onAdLoaded(nativeAd);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    public String getTitle() {
        return nativeAd == null ? null : nativeAd.getAdTitle();
    }

    public String getShortDesc() {
        return nativeAd == null ? null : nativeAd.getAdBody();
    }

    public String getCallToAction() {
        return nativeAd == null ? null : nativeAd.getAdCallToAction();
    }

    /** A click on the view is the ad's click. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onAdClick();
                }
            }
        });
    }
}
