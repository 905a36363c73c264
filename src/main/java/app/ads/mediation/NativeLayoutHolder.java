/*
 * Holds the views and layout params of a Facebook native banner. applyLayout rewrites them in
 * place, using AdSize.density to turn dp into pixels.
 */
package app.ads.mediation;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.magicseven.lib.ads.common.AdSize;

/**
 * Layout of the Facebook native banner. FacebookNativeAd fills in the icon's params and the text
 * views; applyLayout sizes them and makes the params of the banner itself.
 */
public class NativeLayoutHolder {
    public ViewGroup.LayoutParams iconParams;
    public TextView titleView;
    public TextView descView;
    public ViewGroup.LayoutParams containerParams;

    /**
     * A full-width banner 50 dp high, a 40 dp square icon, a 14 sp title and a 12 sp description.
     */
    public static void applyLayout(NativeLayoutHolder holder) {
        // For example, at density 2.0 the icon is 80 px square and the banner 100 px high. The
        // cast drops any fraction.
        int iconSize = (int) (40F * AdSize.density);
        holder.iconParams.width = iconSize;
        holder.iconParams.height = iconSize;
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
        // New params replace any container params already set. iconParams and both text views must
        // be non-null before this call.
        holder.containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50F * AdSize.density));
    }
}
