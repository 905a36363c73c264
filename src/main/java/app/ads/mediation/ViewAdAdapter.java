/*
 * A base for view ads that builds a container view, then scales, moves and optionally rotates that
 * container to fit a requested box on screen. loadAd creates the 320x250 dp container once, unless
 * skipContainer is set. layoutAd calls show first, then fills in any -1 size or position from the
 * screen size. It scales the container to cover the box while keeping its aspect ratio, and then
 * places it with translations. Orientations 3 and 5 also rotate the container by +90 and -90
 * degrees.
 */
package app.ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.AdData;

/**
 * 视图广告渠道
 */
public abstract class ViewAdAdapter extends AdLoadInfo {
    /**
     * 广告横幅容器
     */
    public RelativeLayout container;
    /**
     * 为 true 时不创建容器
     */
    public boolean skipContainer;
    /**
     * 广告位容器宽度
     */
    public int containerWidth;
    /**
     * 广告位容器高度
     */
    public int containerHeight;

    public ViewAdAdapter() {
        containerWidth = 0;
        containerHeight = 0;
    }

    /**
     * 显示广告
     *
     * @param page
     */
    public abstract void show(String page);

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (!skipContainer && container == null) {
            // The container is built only once, while it is still null. Example: density 2 gives a
            // 640x500 px container.
            containerWidth = (int) (320.0F * AdSize.density);
            containerHeight = (int) (250.0F * AdSize.density);
            container = new RelativeLayout(AppContext.context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth, containerHeight));
            container.setBackgroundColor(AdConfig2.backgroundColor);
        }
    }

    /**
     * Requires a container, either from loadAd with skipContainer false or one set on the field,
     * since its layout params are read below.
     */
    public void layoutAd(int width, int height, int x, int y, String page) {
        show(page);
        int actualWidth;
        int actualHeight;
        // Orientation 0 fills a -1 width or height from the screen width or height. Any other
        // value swaps them, taking the width from the screen height.
        if (AdConfig2.orientation == 0) {
            actualWidth = width;
            actualHeight = height;
            if (actualWidth == -1) {
                actualWidth = AdSize.getWidthPixels();
            }

            if (actualHeight == -1) {
                actualHeight = AdSize.getHeightPixels();
            }
        } else {
            actualWidth = width;
            actualHeight = height;
            if (actualWidth == -1) {
                actualWidth = AdSize.getHeightPixels();
            }

            if (actualHeight == -1) {
                actualHeight = AdSize.getWidthPixels();
            }
        }

        ViewGroup.LayoutParams viewParams = container.getLayoutParams();
        viewParams.width = containerWidth;
        viewParams.height = containerHeight;
        // Example: a 640x500 container has aspect 1.28. A 1600x970 box has aspect about 1.65,
        // which is larger, so scale = 970/500 = 1.94 and the scaled size is 1241.6x970.
        float viewAspectRatio = containerWidth * 1.0f / (containerHeight * 1.0f);
        float actualAspectRatio = actualWidth * 1.0f / (actualHeight * 1.0f);
        float scale;
        // The container is scaled to the box's height when the box is relatively wider, and to its
        // width otherwise, so the scaled container always fills one dimension of the box.
        if (viewAspectRatio < actualAspectRatio) {
            scale = actualHeight * 1.0f / containerHeight;
        } else {
            scale = actualWidth * 1.0f / containerWidth;
        }

        ViewTransform.setScaleX(container, scale);
        ViewTransform.setScaleY(container, scale);
        float scaleWidth = containerWidth * scale;
        float scaleHeight = containerHeight * scale;
        // The centre offsets centre the scaled container in the box (179.2 px horizontally in the
        // example). The translation values add half the growth from scaling (300.8 px there) so a
        // centre-pivot scale still lands the edges inside the box.
        float centerOffsetX = (actualWidth - scaleWidth) / 2.0F;
        float centerOffsetY = (actualHeight - scaleHeight) / 2.0F;
        float translationX = (scaleWidth - containerWidth) / 2.0F;
        float translationY = (scaleHeight - containerHeight) / 2.0F;
        if (AdConfig2.orientation == 0) {
            if (x == -1) {
                // A -1 position centres the box on the screen; a given x or y is used as is.
                x = (AdSize.getWidthPixels() - actualWidth) / 2;
            }

            if (y == -1) {
                y = (AdSize.getHeightPixels() - actualHeight) / 2;
            }

            ViewTransform.setTranslationX(container, translationX + (centerOffsetX + x));
            // The y value is negated before it is applied, unlike x.
            ViewTransform.setTranslationY(container, -(translationY + (y + centerOffsetY)));
        } else if (AdConfig2.orientation == 3) {
            // Rotating a W x H view by 90 degrees about its centre shifts its visual edges by (W -
            // H) / 2, and offset removes that shift; with 640x500 it is 70 px.
            float offset = (containerWidth - containerHeight) / 2.0F;
            if (x == -1) {
                x = (AdSize.getHeightPixels() - actualWidth) / 2;
            } else {
                // A given x is mirrored across the screen height, so it is measured from the
                // opposite edge once the view is rotated.
                x = AdSize.getHeightPixels() - actualWidth - x;
            }

            if (y == -1) {
                y = (AdSize.getWidthPixels() - actualHeight) / 2;
            }

            ViewTransform.setTranslationX(container, translationY + (y + centerOffsetY) - offset);
            ViewTransform.setTranslationY(container, -(x + centerOffsetX + translationX + offset));
            ViewTransform.setRotation(container, 90.0F);
        } else if (AdConfig2.orientation == 5) {
            float offset = (containerWidth - containerHeight) / 2.0F;
            if (x == -1) {
                x = (AdSize.getHeightPixels() - actualWidth) / 2;
            }

            if (y == -1) {
                y = (AdSize.getWidthPixels() - actualHeight) / 2;
            } else {
                // A given y is mirrored across the screen width, the counterpart of the x mirror
                // in orientation 3.
                y = AdSize.getWidthPixels() - actualHeight - y;
            }

            // Orientations other than 0, 3 and 5 get the scale but no translation or rotation.
            ViewTransform.setTranslationX(container, y + centerOffsetY + translationY - offset);
            ViewTransform.setTranslationY(container, -(translationX + (x + centerOffsetX) + offset));
            ViewTransform.setRotation(container, -90.0F);
        }
    }

    public View getView() {
        return container;
    }
}
