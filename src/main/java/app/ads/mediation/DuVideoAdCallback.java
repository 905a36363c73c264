/*
 * Bridges the DU video SDK's callbacks to a DuVideoAdManager. It writes the manager's ready and
 * loading flags directly and reports each event to the manager's listener with the manager's ad
 * data.
 */
package app.ads.mediation;

import com.duapps.ad.AdError;
import com.duapps.ad.video.DuVideoAdListener;

/**
 * Keeps the manager's ready and loading flags and forwards the video's events to its listener.
 * A video watched to the end is rewarded before the close.
 */
class DuVideoAdCallback implements DuVideoAdListener {

    final DuVideoAdManager manager;

    DuVideoAdCallback(DuVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdPlayable() {
        // Ready and no longer loading, so the manager may show the video and does not start a
        // second load.
        manager.ready = true;
        manager.loading = false;
        manager.listener.onAdLoadSucceeded(manager.adData, manager);
    }

    @Override
    public void onAdError(AdError adError) {
        manager.ready = false;
        manager.loading = false;
        // Only the SDK's numeric error code is passed on, as the message text.
        manager.listener.onAdError(manager.adData, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onAdStart() {
        manager.listener.onAdShow(manager.adData);
    }

    @Override
    public void onAdEnd(boolean completed) {
        // A played video is used up; the next show needs a new load.
        manager.ready = false;
        // The reward fires only for a completed play and always before onAdClosed, so a listener
        // sees the reward first.
        if (completed) {
            manager.listener.onRewarded(manager.adData);
        }
        manager.listener.onAdClosed(manager.adData);
    }
}
