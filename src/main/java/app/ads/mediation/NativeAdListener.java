/*
 * Relays AdColony native ad callbacks for one NativeAdHolder. A fill stores the view in the
 * holder, sets the adapter's ready flag and clears its loaded flag so the next request can go out.
 * A no-fill clears both flags and reports that no ad was found, and clicks go to the adapter's
 * listener.
 */
package app.ads.mediation;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

class NativeAdListener  extends AdColonyNativeAdViewListener {
    final AdColonyNativeAdapter.NativeAdHolder holder;

    NativeAdListener(AdColonyNativeAdapter.NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView ad) {
        holder.nativeAdView = ad;
        AdColonyNativeAdapter.getInstance().ready = true;
        AdColonyNativeAdapter.getInstance().loaded = false;
        AdColonyNativeAdapter.getInstance().listener.onAdLoadSucceeded(holder.adData, AdColonyNativeAdapter.getInstance());
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        AdColonyNativeAdapter.getInstance().ready = false;
        AdColonyNativeAdapter.getInstance().loaded = false;
        AdColonyNativeAdapter.getInstance().listener.onAdNoFound(holder.adData);
    }

    @Override
    public void onClicked(AdColonyNativeAdView ad) {
        super.onClicked(ad);
        AdColonyNativeAdapter.getInstance().listener.onAdClicked(holder.adData);
    }

}
