package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets one event through for each arming by a flag setter. Later events are consumed until a
 * setter arms it again.
 */
class TouchFlagConsumer implements View.OnTouchListener {

    final AdController aC;

    TouchFlagConsumer(AdController aC) {
        this.aC = aC;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (aC.clickAllowed)
            aC.clickAllowed = false;
        else
            return true;

        return false;
    }
}
