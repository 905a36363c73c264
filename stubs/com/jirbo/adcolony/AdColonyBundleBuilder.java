// Stand-in for the AdMob mediation adapter of AdColony (com.jirbo.adcolony): the builder of its
// network extras.
package com.jirbo.adcolony;

import android.os.Bundle;

/**
 * Collects the AdColony options set before a request and puts them in its extras.
 */
public final class AdColonyBundleBuilder {
    private static String userId;
    private static boolean showPrePopup;
    private static boolean showPostPopup;

    private AdColonyBundleBuilder() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setShowPrePopup(boolean show) {
        showPrePopup = show;
    }

    public static void setShowPostPopup(boolean show) {
        showPostPopup = show;
    }

    public static Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putBoolean("show_pre_popup", showPrePopup);
        bundle.putBoolean("show_post_popup", showPostPopup);
        return bundle;
    }
}
