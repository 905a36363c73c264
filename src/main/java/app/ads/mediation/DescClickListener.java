/*
 * Click handler bound to the description text when the strategy asks for it. It opens the native
 * ad's click target in the current activity, skips when the ad or the activity is null, and
 * reports failures with the owner's adData.
 */
package app.ads.mediation;

import android.view.View;

class DescClickListener implements View.OnClickListener {
    final NativeInterstitial owner;

    DescClickListener(NativeInterstitial ni) {
        owner = ni;
    }

    @Override
    public void onClick(View v) {
        if (owner.nativeAd != null) {
            try {
                if (ActivityHolder.currentActivity != null) {
                    owner.nativeAd.launchClickTarget(ActivityHolder.currentActivity);
                }
            } catch (Exception e) {
                owner.listener.onAdError(owner.adData, "launchClickTarget error!", e);
            }
        }
    }
}
