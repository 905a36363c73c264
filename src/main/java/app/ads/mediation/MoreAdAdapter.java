/*
 * Forwards AdListenerBase events for one MoreAd to that ad's own adListener, skipping each event
 * when no adListener is set.
 */
package app.ads.mediation;

import com.magicseven.lib.adboost.AdError;
import com.magicseven.lib.adboost.MoreAd;

public class MoreAdAdapter extends AdListenerBase{

    final MoreAd ad;

    public MoreAdAdapter(MoreAd ad){
        this.ad = ad;
    }

    @Override
    public void onAdClicked(AdInfo info) {
        if(ad.adListener!=null){
            ad.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdLoaded(AdInfo info) {
        if(ad.adListener!=null){
            ad.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(AdInfo info, AdError error) {
        // An error with a null AdError is dropped; otherwise the error's toString text is passed
        // on.
        if(ad.adListener!=null && error!=null){
            ad.adListener.onAdError(error.toString());
        }
    }

    @Override
    public void onAdClosed(AdInfo info) {
        // The ad is destroyed before the close is forwarded, even when no adListener is set.
        ad.destroy();
        if(ad.adListener!=null){
            ad.adListener.onAdClosed();
        }
    }

}
