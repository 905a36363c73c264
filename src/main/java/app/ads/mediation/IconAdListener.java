/*
 * Feeds native load results into an IconAdView. On load it swaps the delivered view in as the only
 * child and marks the view ready. Clicks, loads and errors are passed on to the view's own
 * adListener, when one is set.
 */
package app.ads.mediation;

import android.view.View;

import com.magicseven.lib.adboost.AdError;
import com.magicseven.lib.adboost.IconAdView;

public class IconAdListener extends AdListenerBase {

    final IconAdView adView;

    public IconAdListener(IconAdView v) {
        super();
        adView = v;
    }

    @Override
    public void onClicked(AdInfo adInfo) {
        if (this.adView.adListener != null) {
            this.adView.adListener.onAdClicked();
        }
    }

    @Override
    public void onLoaded(AdInfo adInfo, View adView) {

        // Old children are removed first, so only the latest delivered view is shown.
        this.adView.removeAllViews();
        this.adView.addView(adView);

        this.adView.isReady = true;

        if (this.adView.adListener != null) {
            this.adView.adListener.onAdLoaded();
        }

    }

    @Override
    public void onFailed(AdInfo adInfo, AdError error) {

        if (this.adView.adListener != null) {
            // A failure that arrives with a null error is dropped without a report, and isReady is
            // left unchanged.
            if (error != null) {
                this.adView.adListener.onAdError(error.getErrorMessage());
            }

        }
    }

}
