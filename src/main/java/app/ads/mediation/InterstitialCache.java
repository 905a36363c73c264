/*
 * Maps each page to the adapter that the last ready check found for it. InterstitialManager puts
 * an entry on isReady and takes it out again on show.
 */
package app.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial found ready for each page, kept from the ready check to the show.
 */
public final class InterstitialCache {
    private static final InterstitialCache instance = new InterstitialCache();
    private final Map<String, AdLoadInfo> ready = new HashMap<String, AdLoadInfo>();

    private InterstitialCache() {
    }

    public static InterstitialCache getInstance() {
        return instance;
    }

    /** Whether an interstitial kept for the page still has its ad. */
    public static boolean isCached(String page) {
        AdLoadInfo adapter = instance.ready.get(page);
        // A kept adapter counts only while AdCore still reports it ready, so an entry that has
        // gone stale reads as not cached.
        return adapter != null && AdCore.isReady(adapter, "interstitial");
    }

    void put(String page, AdLoadInfo adapter) {
        ready.put(page, adapter);
    }

    AdLoadInfo take(String page) {
        // Taking removes the entry, so each ready check serves at most one show.
        return ready.remove(page);
    }

    /** Shows the page's interstitial, picked again so that the strategy's order moves. */
    public void show(String page) {
        // Nothing shows for a page that has no adapter kept from a ready check.
        if (ready.containsKey(page)) {
            InterstitialManager.getInstance().show(page, 0);
        }
    }
}
