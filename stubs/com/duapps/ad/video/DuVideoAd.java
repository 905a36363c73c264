// Stand-in for the DuApps ad SDK (com.duapps.ad.video): a video ad of one placement. Loads by
// reporting onAdPlayable on the main looper (onAdError for a placement id below 1); plays a
// playable video once, reporting its start and its end, watched to the end.
package com.duapps.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;

public class DuVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int placementId;
    private DuVideoAdListener listener;
    private boolean playable;

    DuVideoAd(int placementId) {
        this.placementId = placementId;
    }

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                playable = placementId >= 1;
                if (listener == null) {
                    return;
                }
                if (playable) {
                    listener.onAdPlayable();
                } else {
                    listener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE));
                }
            }
        });
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd(Context context) {
        if (!playable) {
            return;
        }
        playable = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdStart();
                    listener.onAdEnd(true);
                }
            }
        });
    }
}
