/*
 * Decides what a touch on an interstitial close control does, based on the controller's
 * closeState. A press logs the current state and is consumed, except in state 3, which becomes
 * state 1 and is passed on. A release closes the ad in state 1 and otherwise switches to state 1.
 */
package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class InterstitialCloseTouchListener implements View.OnTouchListener {

    final AdController controller;

    InterstitialCloseTouchListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // close button state: 1 = close, 2 = none, 3 = action
            switch (controller.closeState) {
                case 1:
                    AdLog.logEvent("dunative", "interstitial", controller.adData.page, "click close , state=close");
                    break;
                case 2:
                    AdLog.logEvent("dunative", "interstitial", controller.adData.page, "click close , state=none");
                    break;
                case 3:
                    AdLog.logEvent("dunative", "interstitial", controller.adData.page, "click close , state=action");
                    controller.closeState = 1;
                    // Returning false hands this press to the view's own handling.
                    consumed = false;
                    break;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // In state 2 the first release only switches to state 1; in state 1 the release
                // closes.
                if (controller.closeState == 1) {
                    controller.closeAd();
                } else {
                    controller.closeState = 1;
                }
            }
            // Every event other than a press, moves included, is passed on unconsumed.
            consumed = false;
        }
        return consumed;
    }
}
