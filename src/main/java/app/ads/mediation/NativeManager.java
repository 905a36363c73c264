/*
 * A singleton tracks the activity, the view it added, the last box and the page. show asks AdCore
 * for a ViewAdAdapter, lays it out, detaches the view from any old parent and adds it as a content
 * view anchored at the bottom left. reload repeats the last show, and onDestroy drops everything
 * when its own activity goes.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places the native ad of the network the strategy picks in the game's window, fitted to a box
 * given in screen pixels from the bottom left corner.
 */
public final class NativeManager {
    /** True while a native ad is on screen. */
    public static boolean showing;

    private static final NativeManager instance = new NativeManager();

    private Activity activity;
    private View view;
    /** The last box shown, which reload brings the ad back to: x, y, width, height. */
    private int[] box;
    private String page;

    private NativeManager() {
    }

    public static NativeManager getInstance() {
        return instance;
    }

    public static void onCreate(Activity activity) {
        instance.activity = activity;
    }

    public static void onDestroy(Activity activity) {
        // Only the tracked activity clears the state; another activity's destroy leaves it as it
        // is.
        if (instance.activity == activity) {
            instance.remove();
            instance.activity = null;
            instance.view = null;
            showing = false;
        }
    }

    /** Places the native ad as a child of the view given, at the index given. */
    public static void showInto(ViewGroup parent, int position, String page) {
        AdLoadInfo adapter = AdCore.pick("native", page);
        // A null pick, or an adapter that is not a ViewAdAdapter, is skipped without any report.
        if (!(adapter instanceof ViewAdAdapter)) return;
        ViewAdAdapter viewAd = (ViewAdAdapter) adapter;
        viewAd.show(page);
        // A view can have only one parent, so it must leave the old one before addView; Android
        // throws otherwise.
        detach(viewAd.getView());
        // This path keeps no box or view, so reload and remove do not reach an ad placed here.
        parent.addView(viewAd.getView(), position);
        viewAd.listener.onAdShow(viewAd.adData);
    }

    public boolean isReady(String page) {
        return AdCore.peek("native", page) != null;
    }

    public void show(Activity activity, int x, int y, int width, int height, String page) {
        AdLoadInfo adapter = AdCore.pick("native", page);
        if (!(adapter instanceof ViewAdAdapter)) return;
        ViewAdAdapter viewAd = (ViewAdAdapter) adapter;
        this.activity = activity;
        // Kept so that reload can repeat the same show.
        this.box = new int[]{x, y, width, height};
        this.page = page;
        viewAd.layoutAd(width, height, x, y, page);
        detach(viewAd.getView());
        view = viewAd.getView();
        // The size comes from the adapter's container fields after layoutAd has run. Bottom-left
        // gravity matches the box's origin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewAd.containerWidth, viewAd.containerHeight,
                Gravity.BOTTOM | Gravity.LEFT);
        activity.addContentView(view, params);
        view.setVisibility(View.VISIBLE);
        viewAd.listener.onAdShow(viewAd.adData);
    }

    public void hide() {
        // hide only sets the view to GONE; it stays attached.
        showing = false;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Takes the native ad out of the window. */
    public void remove() {
        detach(view);
    }

    /** Shows the native ad again in its last box, if the game still shows one. */
    public void reload() {
        // Runs only when showing is true, an activity is kept and a box exists. hide clears
        // showing, so a hidden ad is not brought back.
        if (showing && activity != null && box != null) {
            show(activity, box[0], box[1], box[2], box[3], page);
        }
    }

    private static void detach(View view) {
        // A view that was never added, or was already removed, is left alone.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
