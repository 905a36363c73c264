// Stand-in for the AdColony SDK (com.adcolony.sdk): a filled native ad view (a plain View of the
// asked size); a click on it is reported to its listener.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdColonyNativeAdView extends View {
    AdColonyNativeAdView(Context context, final AdColonyNativeAdViewListener listener, AdColonyAdSize size) {
        super(context);
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(AdColonyNativeAdView.this);
            }
        });
    }

    // Nothing plays in the stand-in's view, so pause and resume have nothing to do.
    public void pause() {
    }

    public void resume() {
    }

    /** Takes the view out of its layout. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
