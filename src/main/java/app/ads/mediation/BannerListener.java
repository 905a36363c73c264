/*
 * Feeds AdMob banner events for one BannerHolder back into that holder's ready and requested flags
 * and to the banner adapter's listener. Success and failure both clear requested, which lets the
 * holder request again. An opened ad is reported as a click.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class BannerListener extends AdListener {

    final AdMobBannerAdapter.BannerHolder holder;

    BannerListener(AdMobBannerAdapter.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdOpened() {
        AdMobBannerAdapter.getInstance().listener.onAdClicked(holder.adData);
    }

    @Override
    public void onAdLoaded() {
        holder.ready = true;
        holder.requested = false;
        AdMobBannerAdapter.getInstance().listener.onAdLoadSucceeded(holder.adData, AdMobBannerAdapter.getInstance());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.ready = false;
        holder.requested = false;
        AdMobBannerAdapter.getInstance().listener.onAdError(holder.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onAdClosed() {
        AdMobBannerAdapter.getInstance().listener.onAdClosed(holder.adData);
    }
}
