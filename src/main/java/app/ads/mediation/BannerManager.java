/*
 * Keeps one activity, gravity and FrameLayout for the banner. show picks an adapter through
 * AdCore, moves its view into a new layout added to the activity's content, and reports onAdShow;
 * hide and remove take the layout out. The showing flag lets show(null) bring the banner back only
 * while the game wants it, and onDestroy forgets the activity.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places the banner of the network the strategy picks in the game's window, at the gravity given.
 */
public final class BannerManager {
    private static final String PAGE = "banner";
    private static final BannerManager instance = new BannerManager();

    private Activity activity;
    private int gravity;
    /** The game asked for the banner and has not hidden it; a removed banner comes back only then. */
    private boolean showing;
    private FrameLayout layout;

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return instance;
    }

    public static void onCreate(Activity activity) {
        instance.activity = activity;
    }

    public static void onDestroy(Activity activity) {
        // Only the held activity clears state; destroying any other activity leaves the banner
        // alone.
        if (instance.activity == activity) {
            instance.remove();
            instance.activity = null;
            instance.layout = null;
        }
    }

    public boolean isReady() {
        // Uses peek, so asking does not move the strategy's order.
        return AdCore.peek("banner", PAGE) != null;
    }

    /** A null activity brings back the banner last shown, where it was. */
    public void show(Activity activity, int gravity) {
        if (activity == null) {
            if (!showing || this.activity == null) return;
        } else {
            this.activity = activity;
            this.gravity = gravity;
        }
        // pick may advance the order, so each show can bring a different network's banner.
        AdLoadInfo adapter = AdCore.pick("banner", PAGE);
        if (adapter == null) return;
        View bannerView = ((BannerAdapter) adapter).getBannerView();
        if (bannerView == null) return;
        remove();
        // A view can have only one parent, so the banner is detached from any earlier layout
        // before it is added.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        layout = new FrameLayout(this.activity);
        layout.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
        // The outer layout spans the width at the saved gravity, for example Gravity.BOTTOM, and
        // the banner is centred inside it.
        this.activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, this.gravity));
        showing = true;
        adapter.adData.page = PAGE;
        // Sent on every show, including when the banner is brought back with a null activity.
        adapter.listener.onAdShow(adapter.adData);
    }

    public void hide(Context context) {
        showing = false;
        // The context is unused; clearing showing stops show(null) from bringing the banner back.
        remove();
    }

    /** Takes the banner out of the window. */
    public void remove() {
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
