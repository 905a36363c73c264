/*
 * Forwards AdColony interstitial callbacks for one holder to the adapter singleton's listener. A
 * fill stores the interstitial, clears loading and sets the adapter's shared loaded flag; a
 * no-fill clears both flags. Open and click are passed on unchanged, and close clears the shared
 * loaded flag without starting a new load.
 */
package app.ads.mediation;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Forwards AdColony interstitial events for one holder to the adapter's listener.
 */
class AdColonyInterstitialListenerImpl extends AdColonyInterstitialListener {

    /**
     * The holder whose interstitial and loading flag these callbacks update.
     */
    final AdColonyInterstitialAdapter.AdColonyInterstitialHolder holder;

    AdColonyInterstitialListenerImpl(AdColonyInterstitialAdapter.AdColonyInterstitialHolder holder) {
        super();
        this.holder = holder;
    }

    /**
     * 监听广告请求成功
     *
     * @param adColonyInterstitial
     */
    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        // The interstitial is stored and loaded is set before onAdLoadSucceeded, so isReady is
        // already true when the listener is told.
        holder.interstitial = adColonyInterstitial;
        holder.loading = false;
        AdColonyInterstitialAdapter.getInstance().loaded = true;
        AdColonyInterstitialAdapter.getInstance().listener.onAdLoadSucceeded(holder.adData, AdColonyInterstitialAdapter.getInstance());
    }

    /**
     * 监听广告请求未找到
     *
     * @param adColonyZone
     */
    @Override
    public void onRequestNotFilled(AdColonyZone adColonyZone) {
        super.onRequestNotFilled(adColonyZone);
        holder.loading = false;
        // The flag is shared by all holders, so a no-fill on one holder also makes every other
        // holder report not ready.
        AdColonyInterstitialAdapter.getInstance().loaded = false;
        AdColonyInterstitialAdapter.getInstance().listener.onAdNoFound(holder.adData);
    }

    /**
     * 监听广告展示事件
     *
     * @param adColonyInterstitial
     */
    @Override
    public void onOpened(AdColonyInterstitial adColonyInterstitial) {
        super.onOpened(adColonyInterstitial);
        // Reported as a show; the AdData carries the page that show recorded.
        AdColonyInterstitialAdapter.getInstance().listener.onAdShow(holder.adData);
    }

    /**
     * 监听广告点击事件
     *
     * @param adColonyInterstitial
     */
    @Override
    public void onClicked(AdColonyInterstitial adColonyInterstitial) {
        super.onClicked(adColonyInterstitial);
        AdColonyInterstitialAdapter.getInstance().listener.onAdClicked(holder.adData);
    }

    /**
     * 监听广告关闭事件
     *
     * @param adColonyInterstitial
     */
    @Override
    public void onClosed(AdColonyInterstitial adColonyInterstitial) {
        super.onClosed(adColonyInterstitial);
        // Clearing the shared flag makes isReady false until the next fill. No new request is
        // started here, so the caller has to call loadAd again.
        AdColonyInterstitialAdapter.getInstance().loaded = false;
        AdColonyInterstitialAdapter.getInstance().listener.onAdClosed(holder.adData);
    }

}
