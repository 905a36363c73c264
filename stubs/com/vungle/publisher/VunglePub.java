// Stand-in for the Vungle SDK (com.vungle.publisher): init, placement loads and plays, answered on the
// main looper. Init with a blank app id fails. After init every placement given to it is cached; a
// placement stays playable after a play (the SDK caches it again). Loading a blank or unknown
// placement reports it unavailable. Also the marker class.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final List<VungleAdEventListener> eventListeners = new ArrayList<VungleAdEventListener>();
    private final Set<String> placements = new HashSet<String>();
    private final Set<String> playable = new HashSet<String>();

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * Unlike the SDK, which downloads ads from the network, init only checks the app id and marks
     * the given placements cached.
     */
    public void init(Context context, final String appId, final String[] placementIds, final VungleInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.trim().isEmpty()) {
                    listener.onFailure(new IllegalArgumentException("blank app id"));
                    return;
                }
                placements.addAll(Arrays.asList(placementIds));
                listener.onSuccess();
                for (String placementId : placementIds) {
                    cache(placementId);
                }
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        eventListeners.clear();
        eventListeners.addAll(Arrays.asList(listeners));
    }

    public void clearEventListeners() {
        eventListeners.clear();
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void loadAd(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                cache(placementId);
            }
        });
    }

    /**
     * The config is ignored and nothing is shown, unlike the SDK, which plays the ad and reports
     * how the user watched it.
     */
    public void playAd(final String placementId, AdConfig config) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean canPlay = playable.contains(placementId);
                for (VungleAdEventListener listener : new ArrayList<VungleAdEventListener>(eventListeners)) {
                    if (canPlay) {
                        // A full view, no click.
                        listener.onAdStart(placementId);
                        listener.onAdEnd(placementId, true, false);
                    } else {
                        listener.onUnableToPlayAd(placementId, "placement not playable");
                    }
                }
            }
        });
    }

    // Nothing plays in the background, so pausing and resuming have nothing to hold back.
    public void onResume() {
    }

    public void onPause() {
    }

    /** A placement given to init with a non-blank id becomes playable; the listeners hear either way. */
    private void cache(String placementId) {
        boolean available = placementId != null && !placementId.trim().isEmpty() && placements.contains(placementId);
        if (available) {
            playable.add(placementId);
        }
        for (VungleAdEventListener listener : new ArrayList<VungleAdEventListener>(eventListeners)) {
            listener.onAdAvailabilityUpdate(placementId, available);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
