package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arms clickAllowed; returning false leaves this touch unconsumed.
 */
class TouchFlagSetterH implements View.OnTouchListener {

    final AdController aC;

    TouchFlagSetterH(AdController aC) {
        this.aC = aC;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        aC.clickAllowed = true;
        return false;
    }
}
