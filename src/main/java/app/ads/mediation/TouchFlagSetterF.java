package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arms clickAllowed; returning false leaves this touch unconsumed.
 */
class TouchFlagSetterF implements View.OnTouchListener {

    final AdController aC;

    TouchFlagSetterF(AdController aC) {
        this.aC = aC;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        aC.clickAllowed = true;
        return false;
    }
}
