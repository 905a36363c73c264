package app.ads.mediation;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.magicseven.lib.R;
import com.magicseven.lib.ads.common.AdSize;

public abstract class NativeAdapter extends AdLoadInfo {

    /**
     * The default lets every page show; subclasses override it to refuse.
     */
    public boolean canShow(String page) {
        return true;
    }

    public abstract void show(String page);

    /**
     * On tablets this fits a 480x800 portrait frame inside 90% of the screen and centres it.
     * It then caps the media width to fit a 1024x500 image in that frame.
     * Example: a 1000x2000 px screen gives a 900x1800 box, a scale of 900/480 = 1.875 and a
     * 900x1500 frame. Views magicseven_nativeAdMedia and magicseven_rootLayout must exist in
     * nativeAdView.
     */
    public static void layoutNativeMedia(ViewGroup nativeAdView) {
        ImageView mediaImage = nativeAdView.findViewById(R.id.magicseven_nativeAdMedia);
        if (DeviceInfo.isTablet()) {
            float actualWidth = AdSize.getWidthPixels() * 0.9F;
            float actualHeight = AdSize.getHeightPixels() * 0.9F;
            float actualScale = 1.0F;
            float imageAspectRatio = 480.0F / 800.0F;
            float actualAspectRatio = actualWidth / actualHeight;
            if (imageAspectRatio < actualAspectRatio) {
                actualScale = actualHeight / 800.0F;
            } else {
                actualScale = actualWidth / 480.0F;
            }

            final float imageActualWidth = 480.0F * actualScale;
            final float imageActualHeight = 800.0F * actualScale;
            float mediaScale = 1.0F;
            float mediaAspectRatio = 1024.0F / 500.0F;
            float mediaActualAspectRatio = imageActualWidth / imageActualHeight;
            if (mediaAspectRatio < mediaActualAspectRatio) {
                mediaScale = imageActualHeight / 500.0F;
            } else {
                mediaScale = imageActualWidth / 1024.0F;
            }

            // With the 900x1500 frame the media is 900x439 (scale 900/1024 ≈ 0.879). The frame
            // ratio is fixed at 0.6, so the media width always equals the frame width.
            final float mediaActualWidth = 1024.0F * mediaScale;
            final float mediaActualHeight = 500.0F * mediaScale;
            RelativeLayout rootLayout = nativeAdView.findViewById(R.id.magicseven_rootLayout);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams((int) imageActualWidth, (int) imageActualHeight);
            rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setLayoutParams(rootLayoutParams);
            mediaImage.setMaxWidth((int) mediaActualWidth);
        } else {
            // Phones cap the media at the full screen width and skip the frame sizing.
            mediaImage.setMaxWidth(AdSize.getWidthPixels());
        }
    }
}
