/*
 * Turns on the controller's clickAllowed flag for any touch event; the false result lets the view
 * process the event.
 */
package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class TouchFlagSetterH implements View.OnTouchListener {

    final AdController controller;

    TouchFlagSetterH(AdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controller.clickAllowed = true;
        return false;
    }
}
