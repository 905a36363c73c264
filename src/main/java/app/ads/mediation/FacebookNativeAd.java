/*
 * Shows a Facebook Audience Network native ad as a banner view. loadAd creates a fresh NativeAd
 * for each request, and FacebookNativeAdListener calls bindNativeAd once it loads. bindNativeAd
 * inflates the banner layout, fills in the icon, title, subtitle and call-to-action, adds the
 * AdChoices view, registers the clickable views and then sets ready. getBannerView hands out the
 * built container and clears ready, so each bound ad is reported ready until it is taken. Below
 * ICE_CREAM_SANDWICH_MR1, loadAd stops right after the superclass call.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.magicseven.lib.R;
import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.AdData;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeAd extends BannerAdapter {

    private static FacebookNativeAd instance = new FacebookNativeAd();
    /**
     * Package-private so FacebookNativeAdListener can clear it; it is set before the SDK request
     * and blocks another request until a load, error or impression.
     */
    boolean loading;
    private NativeAd nativeAd;
    private ViewGroup containerView;
    private View adLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView installButton;
    private TextView adTagView;
    private AdChoicesView adChoicesView;

    private FacebookNativeAd(){

    }

    public static FacebookNativeAd getInstance(){
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        // On older platforms this returns before the NativeAdTracker registration, so this class
        // sends no event at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            return;

        // Registration happens on every call, even when the in-flight check below skips the
        // request.
        NativeAdTracker.getInstance().register(adData,listener);

        if(!loading && canLoad()) {
            try {
                // A non-empty AdConfig2.testDeviceId is added to the SDK's test devices before
                // each request.
                if (!TextUtils.isEmpty(AdConfig2.testDeviceId)) {
                    AdSettings.addTestDevice(AdConfig2.testDeviceId);
                }

                listener.onAdInit(adData, adData.adId);

                // A new NativeAd replaces the previous one each time; containerView keeps the old
                // bound layout until bindNativeAd runs again.
                nativeAd = new NativeAd(AppContext.context, adData.adId);
                nativeAd.setAdListener(createListener());
                // loading is set before the SDK call, so it is already true if that call throws.
                loading = true;
                nativeAd.loadAd();

                listener.onAdStartLoad(adData);
            } catch (Exception e) {
                listener.onAdError(adData, "init facebook native ads manager error!", e);
            }
        }
    }

    @Override
    public View getBannerView() {
        // Reading the view consumes it: ready is cleared until another ad is bound, and the result
        // is null if nothing has been bound yet.
        ready = false;
        return containerView;
    }

    public void bindNativeAd() {
        // Without a NativeAd nothing happens, and loading is left untouched as well.
        if(null != nativeAd) {
            // A fresh layout is inflated for every bind, so views from an earlier ad are not
            // reused.
            containerView = (ViewGroup) ((LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.magicseven_banner_fb, null);
            adLayout = containerView.findViewById(R.id.magicseven_adLayout);
            iconView = containerView.findViewById(R.id.magicseven_adIconImageView);
            titleView = containerView.findViewById(R.id.magicseven_adTitleTextView);
            descView = containerView.findViewById(R.id.magicseven_adDescTextView);
            installButton = containerView.findViewById(R.id.magicseven_installBtn);
            adTagView = containerView.findViewById(R.id.magicseven_adTag);

            try {
                adTagView.setVisibility(View.VISIBLE);
                adTagView.setGravity(Gravity.CENTER);
                NativeLayoutHolder nativeLayoutHolder = new NativeLayoutHolder();

                nativeLayoutHolder.iconParams = iconView.getLayoutParams();
                nativeLayoutHolder.titleView = titleView;
                nativeLayoutHolder.descView = descView;
                // After applyLayout, the holder's iconParams and containerParams are applied to
                // the icon and the container.
                NativeLayoutHolder.applyLayout(nativeLayoutHolder);

                iconView.setLayoutParams(nativeLayoutHolder.iconParams);
                containerView.setLayoutParams(nativeLayoutHolder.containerParams);

                // AdChoices icon pinned to the bottom of the banner
                RelativeLayout.LayoutParams adChoiceContainerLp = new RelativeLayout.LayoutParams((int) (52 * AdSize.density), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The width above is 52 times AdSize.density, for example 104 pixels at density
                // 2.0, and the height wraps the content.
                adChoiceContainerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adChoicesView = new AdChoicesView(AppContext.context, nativeAd, true);
                containerView.addView(adChoicesView, adChoiceContainerLp);

                String actionLabel = nativeAd.getAdCallToAction();
                String heading = nativeAd.getAdTitle();
                String subText = nativeAd.getAdSubtitle();
                NativeAd.Image iconImage = nativeAd.getAdIcon();

                installButton.setText(actionLabel);
                titleView.setText(heading);
                descView.setText(subText);
                // On small screens the install button width is set to 6 ems.
                if (DeviceInfo.isSmallScreen()) {
                    installButton.setEms(6);
                }

                NativeAd.downloadAndDisplayImage(iconImage, iconView);

                // Only these two views are passed to registerViewForInteraction as the ad's
                // clickable views.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adLayout);
                clickableViews.add(installButton);

                nativeAd.registerViewForInteraction(containerView, clickableViews);


                // A new FacebookNativeAdListener replaces the one set in loadAd; both report to
                // this same adapter.
                nativeAd.setAdListener(createListener());
                // ready becomes true only when every step above succeeded; on an exception it
                // keeps its earlier value and onAdError is reported.
                ready = true;
            }catch (Exception e){
                listener.onAdError(adData,"registerViewForInteraction error!",e);
            }
            // This runs after the try block, so it takes effect whether or not binding succeeded.
            loading = false;
        }
    }

    private AdListener createListener(){
        return new FacebookNativeAdListener(this);
    }


    @Override
    public boolean isReady() {
        // True between a successful bindNativeAd and the next getBannerView, error or logged
        // impression.
        return ready;
    }

    @Override
    public String getNetworkName() {
        return "fbnative";
    }
}
