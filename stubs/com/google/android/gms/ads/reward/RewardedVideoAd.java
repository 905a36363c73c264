// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.reward): the rewarded video.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads by reporting onRewardedVideoAdLoaded (onRewardedVideoAdFailedToLoad for an empty ad unit
 * id) on the main looper; shows a loaded video by reporting opened, started, the reward, then
 * closed. MobileAds.getRewardedVideoAdInstance creates it.
 */
public final class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        final boolean failed = adUnitId == null || adUnitId.trim().isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !failed;
                if (listener == null) {
                    return;
                }
                if (failed) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    /** Only a loaded video plays, once, and is watched to the end. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewarded(new RewardItem());
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public void pause(Context context) {
        // The stand-in has no playback to pause.
    }

    public void resume(Context context) {
        // The stand-in has no playback to resume.
    }

    /** A destroyed video reports no more events and holds no ad. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
