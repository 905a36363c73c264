// Stand-in for the Unity Ads SDK (com.unity3d.ads): initialize reports the default placement ready
// (a blank game id reports an error instead); once initialized every non-blank placement is ready;
// show reports start, then a completed finish. Callbacks are posted on the main looper. Also the
// marker class.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds {
    /** The placement a Unity Ads game has without any set up. */
    private static final String DEFAULT_PLACEMENT = "video";

    private static boolean initialized;
    private static IUnityAdsExtendedListener listener;

    public enum FinishState {
        COMPLETED,
        SKIPPED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT,
        NOT_INITIALIZED
    }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsExtendedListener unityListener) {
        listener = unityListener;
        if (isBlank(gameId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    unityListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "blank game id");
                }
            });
            return;
        }
        // The SDK becomes ready only after loading ads; here initialization is immediate.
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                unityListener.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    /**
     * Any non-blank placement is ready here; the SDK needs one configured for the game with an ad
     * loaded.
     */
    public static boolean isReady(String placementId) {
        return initialized && !isBlank(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    /** Before initialize there is no listener to tell. */
    public static void show(Activity activity, final String placementId) {
        final IUnityAdsExtendedListener unityListener = listener;
        if (unityListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Unlike the SDK, nothing is displayed and every finish is COMPLETED, never
                // SKIPPED.
                if (isReady(placementId)) {
                    unityListener.onUnityAdsStart(placementId);
                    unityListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    unityListener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "placement " + placementId + " is not ready");
                }
            }
        });
    }

    private static boolean isBlank(String id) {
        return id == null || id.trim().isEmpty();
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
