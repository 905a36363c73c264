// Stand-in for the AppLovin SDK (com.applovin.adview): the banner view.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

/**
 * A plain view. AppLovin takes no placement id, so loadNextAd always reports adReceived on the
 * main looper. A received ad is reported displayed when the view is attached to a window and
 * hidden when it is detached; a click on the view reports adClicked.
 */
public class AppLovinAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdViewEventListener adViewEventListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        // The size is ignored here, whereas AppLovin sizes the banner view by it.
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdClickListener(AppLovinAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    /** Kept only: the stand-in never opens fullscreen, leaves the app or fails to display. */
    public void setAdViewEventListener(AppLovinAdViewEventListener adViewEventListener) {
        this.adViewEventListener = adViewEventListener;
    }

    public void loadNextAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad = new AppLovinAd();
                if (adLoadListener != null) {
                    adLoadListener.adReceived(ad);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && adDisplayListener != null) {
            adDisplayListener.adDisplayed(ad);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null && adDisplayListener != null) {
            adDisplayListener.adHidden(ad);
        }
    }

    @Override
    public boolean performClick() {
        // A click here only reports adClicked; AppLovin also opens the ad's target.
        boolean handled = super.performClick();
        if (ad != null && adClickListener != null) {
            adClickListener.adClicked(ad);
            return true;
        }
        return handled;
    }

    /** The stand-in refreshes nothing, so there is nothing to pause. */
    public void pause() {
    }

    /** The stand-in refreshes nothing, so there is nothing to resume. */
    public void resume() {
    }

    /** Drops the ad; later attaches and clicks report nothing. */
    public void destroy() {
        ad = null;
    }
}
