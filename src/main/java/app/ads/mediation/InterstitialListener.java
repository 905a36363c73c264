/*
 * Relays AdColony interstitial callbacks for one InterstitialHolder. A fill stores the ad in the
 * holder and marks the video adapter ready; a no-fill clears readiness and reports that no ad was
 * found. Both results clear the holder's loading flag so it can request again.
 */
package app.ads.mediation;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class InterstitialListener extends AdColonyInterstitialListener {

    final AdColonyVideoAdapter.InterstitialHolder holder;

    InterstitialListener(AdColonyVideoAdapter.InterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        holder.loading = false;
        // ready belongs to the adapter, so a fill for any activity's holder makes the adapter
        // ready.
        AdColonyVideoAdapter.getInstance().ready = true;
        holder.interstitial = ad;
        AdColonyVideoAdapter.getInstance().listener.onAdLoadSucceeded(holder.adData, AdColonyVideoAdapter.getInstance());
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        AdColonyVideoAdapter.getInstance().listener.onAdShow(holder.adData);
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        AdColonyVideoAdapter.getInstance().ready = false;
        // A reward is reported on every close, just before onAdClosed.
        AdColonyVideoAdapter.getInstance().listener.onRewarded(holder.adData);
        AdColonyVideoAdapter.getInstance().listener.onAdClosed(holder.adData);
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        AdColonyVideoAdapter.getInstance().listener.onAdClicked(holder.adData);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        holder.loading = false;
        AdColonyVideoAdapter.getInstance().ready = false;
        AdColonyVideoAdapter.getInstance().listener.onAdNoFound(holder.adData);
    }
}
