/*
 * Lets a touch event pass only when the controller's clickAllowed flag is set, clearing the flag
 * so each setting admits one event; without the flag the event is consumed.
 */
package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class TouchFlagConsumer implements View.OnTouchListener {

    final AdController controller;

    TouchFlagConsumer(AdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (controller.clickAllowed)
            controller.clickAllowed = false;
        else
            return true;

        return false;
    }
}
