/*
 * Keeps one self-ad icon on screen. Each showIcon call detaches the previous icon view, builds a
 * new IconAdView for the "icon" placement, and lays it over the activity's content, using margins
 * to position it.
 */
package com.magicseven.lib.adboost;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.mediation.IconListener;

/**
 * Places one self-ad icon over the activity's content; a new icon replaces the one shown before.
 */
public final class IconManager {
    static final String ICON_PLACEMENT = "icon";
    private static final IconManager instance = new IconManager();
    private IconAdView iconView;

    private IconManager() {
    }

    public static IconManager getInstance() {
        return instance;
    }

    /**
     * Adds an icon at (x, y) of size width x height; the listener hears the icon's events.
     */
    public void showIcon(Activity activity, int x, int y, int width, int height, IconListener listener) {
        // The old view is removed only while it still has a parent, so a first call, or an icon
        // that is already gone, skips this.
        if (iconView != null && iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = new IconAdView(activity, ICON_PLACEMENT);
        iconView.adListener = listener;
        // x and y become the left and top margins in pixels, so (10, 20) places the icon 10 px
        // right of and 20 px below the content's top-left corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(iconView, params);
    }
}
