/*
 * Every touch here sets the controller's clickAllowed flag to true and then lets the event
 * continue to the view.
 */
package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class TouchFlagSetterC implements View.OnTouchListener {

    final AdController controller;

    TouchFlagSetterC(AdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controller.clickAllowed = true;
        return false;
    }
}
