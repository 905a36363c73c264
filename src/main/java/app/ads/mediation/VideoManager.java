/*
 * isReady peeks at the strategy's next video adapter for the page. show picks one and hands it to
 * AdCore, and does nothing when none is available.
 */
package app.ads.mediation;

/**
 * Shows rewarded videos: the network the strategy picks for a page.
 */
public final class VideoManager {
    private static final VideoManager instance = new VideoManager();

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        return instance;
    }

    public boolean isReady(String page) {
        return AdCore.peek("video", page) != null;
    }

    public void show(String page) {
        AdLoadInfo adapter = AdCore.pick("video", page);
        if (adapter != null) {
            AdCore.show(adapter, "video", page);
        }
    }
}
