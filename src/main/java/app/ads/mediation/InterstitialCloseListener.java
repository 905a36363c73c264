/*
 * Click handler for the native interstitial's close button, following the same state rules as the
 * close text. With state 1 it closes, with 2 it only rearms state 1, and with 3 it opens the ad's
 * click target and rearms state 1. This handler does not apply the delay used by the back key.
 */
package app.ads.mediation;

import android.view.View;

class InterstitialCloseListener implements View.OnClickListener {
    final NativeInterstitial owner;

    InterstitialCloseListener(NativeInterstitial ni) {
        owner = ni;
    }

    @Override
    public void onClick(View v) {
        // State values other than 1, 2 and 3 leave the click without effect.
        switch (owner.state) {
            case 1:
                AdLog.logEvent(owner.getNetworkName(), "interstitial", owner.adData.page, "click close , state=close");

                owner.closeAd();
                break;
            case 2:
                // The swallowed click changes no view. Only the next click will close.
                owner.state = 1;
                AdLog.logEvent(owner.getNetworkName(), "interstitial", owner.adData.page, "click close , state=none");
                break;
            case 3:
                // Rearmed first, so a failing launch still leaves the close working on the next
                // click.
                owner.state = 1;
                if (owner.nativeAd != null) {
                    try {
                        if (ActivityHolder.currentActivity != null) {
                            owner.nativeAd.launchClickTarget(ActivityHolder.currentActivity);
                        }
                    } catch (Exception e) {
                        owner.listener.onAdError(owner.adData, "launchClickTarget error!", e);
                    }
                }

                AdLog.logEvent(owner.getNetworkName(), "interstitial", owner.adData.page, "click close , state=action");
                break;
        }
    }
}
