/*
 * Shows an AppLovin banner as one shared BannerAdapter. Each allowed loadAd builds a new
 * AppLovinAdView on the current activity, attaches four listener objects that write back into
 * adLoaded and isLoading, and requests the next ad. getBannerView hands the view out and clears
 * adLoaded, so isReady stays false until another load succeeds. The activity pause, resume and
 * destroy calls are forwarded to the current view, and failures are reported instead of thrown.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.magicseven.lib.ads.model.AdData;

public class AppLovinBanner extends BannerAdapter {

    private static AppLovinBanner instance = new AppLovinBanner();

    boolean adLoaded;
    boolean isLoading;

    AppLovinAdView bannerView;

    private AppLovinBanner() {
        super();
        adLoaded = false;
        isLoading = false;
        bannerView = null;
    }

    public static AppLovinBanner getInstance() {
        return instance;
    }


    @Override
    public View getBannerView() {

        // Clearing the flag here means each successful load yields only one ready handout. The
        // view itself is still returned.
        adLoaded = false;

        return bannerView;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);

        // Returns without loading when the superclass forbids it or when a request is already
        // pending.
        if (!this.canLoad() || isLoading) {
            return;
        }

        try {

            // Each load replaces bannerView with a new view tied to whichever activity is current
            // at this moment.
            bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, ActivityHolder.currentActivity);

            bannerView.setAdClickListener(new BannerClickListener(this, data));
            bannerView.setAdViewEventListener(new BannerViewEventListener(this, data));
            bannerView.setAdLoadListener(new BannerLoadListener(this, data));
            bannerView.setAdDisplayListener(new BannerDisplayListener(this, data));

            // Set before loadNextAd, so a load callback that clears the flag during the call is
            // not overwritten afterwards.
            isLoading = true;

            bannerView.loadNextAd();
        } catch (Exception e) {

            // Both flags are reset, so the isLoading guard lets the next loadAd try again.
            adLoaded = false;
            isLoading = false;
            this.listener.onAdError(data, "loadAd", e);
        }

    }

    @Override
    public boolean isReady() {
        return bannerView != null && adLoaded;
    }


    @Override
    public String getNetworkName() {
        return "applovin";
    }


    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        // Nothing is forwarded before the first load has created a view.
        if (bannerView != null) {
            try {
                bannerView.resume();
            } catch (Exception e) {
                this.listener.onAdError(this.adData, "resume", e);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        if (bannerView != null) {
            try {
                bannerView.pause();
            } catch (Exception e) {
                this.listener.onAdError(this.adData, "pause", e);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        if (bannerView != null) {
            try {
                bannerView.destroy();
            } catch (Exception e) {
                this.listener.onAdError(this.adData, "destroy", e);
            }
        }
    }
}
