// Stand-in for the AppLovin SDK (com.applovin.sdk): filling an image view from an ad's image url.
package com.applovin.sdk;

import android.net.Uri;
import android.widget.ImageView;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** The stand-in fetches no art: the view is left without an image. */
    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSize) {
        imageView.setImageDrawable(null);
    }
}
