// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the AdChoices icon of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain view; the stand-in draws no icon. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
