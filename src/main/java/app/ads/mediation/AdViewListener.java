/*
 * Bridges mediation callbacks to an AdView. A loaded view is attached to the AdView, which is then
 * marked loaded. Clicks, loads and errors go on to the listener the AdView holds, and each call is
 * skipped when it holds none.
 */
package app.ads.mediation;

import android.view.View;

import com.magicseven.lib.adboost.AdError;
import com.magicseven.lib.adboost.AdView;

public class AdViewListener extends AdListenerBase {
    final AdView adView;

    public AdViewListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClicked(AdInfo adInfo) {
        if (AdView.getAdListener(this.adView) != null) {
            AdView.getAdListener(this.adView).onAdClicked();
        }
    }

    @Override
    public void onLoaded(AdInfo adInfo, View view) {
        // The view is attached and the loaded flag set before onAdLoaded fires, so the listener
        // already sees a ready AdView.
        this.adView.addView(view);
        AdView.setLoaded(this.adView, true);
        if (AdView.getAdListener(this.adView) != null) {
            AdView.getAdListener(this.adView).onAdLoaded();
        }

    }

    @Override
    public void onFailed(AdInfo adInfo, AdError adError) {
        // A null error is dropped, so the listener gets no onAdError for it.
        if (AdView.getAdListener(this.adView) != null && adError != null) {
            AdView.getAdListener(this.adView).onAdError(adError.getErrorMessage());
        }

    }
}
