// Stand-in for the Tapjoy SDK (com.tapjoy): a content placement. A request reports success and
// content ready on the main looper (failure for a blank placement name or before connect); ready
// content shows once, reporting show, video start and complete, then dismiss.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementName;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        final TJPlacement placement = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected() || placementName == null || placementName.trim().isEmpty()) {
                    contentReady = false;
                    listener.onRequestFailure(placement, new TJError(-1, "no content for placement " + placementName));
                    return;
                }
                listener.onRequestSuccess(placement);
                contentReady = true;
                listener.onContentReady(placement);
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Unlike the SDK, which puts the content on screen and waits for the user, the stub shows
     * nothing and reports show, video start, complete and dismiss at once.
     */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        final TJPlacement placement = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(placement);
                if (videoListener != null) {
                    videoListener.onVideoStart(placement);
                    videoListener.onVideoComplete(placement);
                }
                listener.onContentDismiss(placement);
            }
        });
    }
}
