package app.ads.mediation;

/**
 * Shows rewarded videos: the network the strategy picks for a page.
 */
public final class VideoManager {
    private static final VideoManager instance = new VideoManager();
    /** The video found ready by the last check, kept for show. */
    private AdLoadInfo found;

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        return instance;
    }

    public boolean isReady(String page) {
        found = AdCore.pick("video", page);
        return found != null;
    }

    public void show(String page) {
        AdLoadInfo adapter = found != null && AdCore.isReady(found, "video") ? found : AdCore.pick("video", page);
        found = null;
        if (adapter != null) {
            AdCore.show(adapter, "video", page);
        }
    }
}
