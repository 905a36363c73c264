/*
 * Forwards AdColony native-view callbacks for one banner holder to the adapter singleton's
 * listener. A fill stores the view in the holder, sets the adapter's shared loaded flag and clears
 * the holder's loading flag; a no-fill clears both flags. A close starts a new load on the same
 * holder before the close is reported.
 */
package app.ads.mediation;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Colony 横幅广告监听
 */
class AdColonyBannerListener extends AdColonyNativeAdViewListener {

    /**
     * The holder whose view and loading flag these callbacks update.
     */
    final AdColonyBannerAdapter.AdColonyBannerHolder holder;

    AdColonyBannerListener(AdColonyBannerAdapter.AdColonyBannerHolder holder) {
        super();
        this.holder = holder;
    }

    /**
     * 监听广告请求成功
     *
     * @param nativeAdView
     */
    @Override
    public void onRequestFilled(AdColonyNativeAdView nativeAdView) {
        // The view is stored and loaded is set before onAdLoadSucceeded, so a listener that checks
        // isReady from inside that callback sees true.
        holder.adView = nativeAdView;
        AdColonyBannerAdapter.getInstance().loaded = true;
        holder.loading = false;
        AdColonyBannerAdapter.getInstance().listener.onAdLoadSucceeded(holder.adData, AdColonyBannerAdapter.getInstance());
    }

    /**
     * 监听未找到广告
     *
     * @param adColonyZone
     */
    @Override
    public void onRequestNotFilled(AdColonyZone adColonyZone) {
        super.onRequestNotFilled(adColonyZone);
        // Clears the flag shared by all holders, not just this one, then frees the holder for the
        // next load.
        AdColonyBannerAdapter.getInstance().loaded = false;
        holder.loading = false;
        AdColonyBannerAdapter.getInstance().listener.onAdNoFound(holder.adData);
    }

    /**
     * 监听广告点击事件
     *
     * @param nativeAdView
     */
    @Override
    public void onClicked(AdColonyNativeAdView nativeAdView) {
        super.onClicked(nativeAdView);
        AdColonyBannerAdapter.getInstance().listener.onAdClicked(holder.adData);
    }

    /**
     * 监听广告关闭事件
     *
     * @param nativeAdView
     */
    @Override
    public void onClosed(AdColonyNativeAdView nativeAdView) {
        super.onClosed(nativeAdView);
        // The reload runs before onAdClosed is reported. It does nothing if this holder is still
        // loading.
        holder.load();
        AdColonyBannerAdapter.getInstance().listener.onAdClosed(holder.adData);
    }
}
