/*
 * Static wrappers that set scale, translation and rotation on a view through the View's own
 * setters. Each one changes only how the view is drawn, not its layout bounds.
 */
package app.ads.mediation;

import android.view.View;

/**
 * The scale, translation and rotation setters ViewAdAdapter lays its container out with.
 */
public final class ViewTransform {

    private ViewTransform() {
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }
}
