/*
 * Shows an AppLovin native ad, supplied by IconAdManager, as a full-screen interstitial dialog.
 * loadAd asks IconAdManager to load only when it has no ad ready, and isReady and canShow just
 * mirror that manager. show picks a close delay, inflates and fills a layout, applies the remote
 * click and close strategy, and opens an InterstitialDialog. Afterwards the back key goes through
 * onCloseRequested's delay check, while the close views go through listeners that read state. The
 * view fields and nativeAd are rewritten on each show and read by the package's click listeners.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.magicseven.lib.R;
import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.AdData;

import java.util.Random;

public final class NativeInterstitial extends NativeAdapter {

    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static NativeInterstitial instance = new NativeInterstitial();

    /**
     * Holds the dialog from the latest show; closeAd, dismissDialog and onDestroy act only when it
     * is showing.
     */
    private InterstitialDialog dialog;

    // 1 = close, 2 = swallow next close click, 3 = next close click opens the ad
    int state = 1;

    private NativeInterstitial() {
        super();

        // The adapter builds its own AdData with a fixed name and type, so adData is non-null from
        // construction on.
        this.adData = new AdData();
        this.adData.name = "alnative";
        this.adData.type = "interstitial";
    }

    public static NativeInterstitial getInstance() {
        return instance;
    }

    /**
     * Set by inflateAdView from IconAdManager and package-visible, so each click listener reads
     * the ad current at click time.
     */
    AppLovinNativeAd nativeAd;

    private ViewGroup adView;

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView mediaView;
    private TextView ctaView;
    private TextView closeTextView;
    private View closeButton;
    private View buttonLayout;
    private LinearLayout actionLayout;


    /**
     * Written by show right after inflating. Together with delayMillis it decides whether the back
     * key may close.
     */
    long lastShownTime;
    private int delayMillis;

    /**
     * The comparison is strict. With delayMillis 1500, a back press 1000 ms after show gives 1000
     * > 1500, which is false, so it stays open; at 1600 ms it closes. Exactly 1500 ms still stays
     * open.
     */
    private boolean isDelayElapsed() {
        return System.currentTimeMillis() - lastShownTime > delayMillis;
    }


    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        // Loads only when nothing is ready, so a ready ad is not replaced.
        if (!IconAdManager.getInstance().isReady()) {
            IconAdManager.getInstance().load();
        }
    }

    /**
     * Without a strategy, only the whole ad view becomes clickable, the close views keep their
     * layout visibility, and state keeps its previous value.
     */
    public void applyClickState() {
        AdStrategy adStrategy = AdStrategyManager.getInstance().getInterstitialSetting();
        if (adStrategy == null) {
            bindRootClick();
        } else {
            // Type 0 binds the whole view. Type 1 binds the button layout only. Type 2 adds media,
            // 3 adds icon, 4 adds media and icon, and 5 also adds title and description. Because
            // views are re-inflated on every show, no earlier listener carries over; an unknown
            // type binds nothing.
            int clickType = adStrategy.getClickType("alnative", "interstitial");

            switch (clickType) {
                case 0:
                    this.bindRootClick();
                    break;
                case 1:
                    this.bindButtonLayoutClick();
                    break;
                case 2:
                    this.bindMediaClick();
                    this.bindButtonLayoutClick();
                    break;
                case 3:
                    this.bindIconClick();
                    this.bindButtonLayoutClick();
                    break;
                case 4:
                    this.bindMediaClick();
                    this.bindIconClick();
                    this.bindButtonLayoutClick();
                    break;
                case 5:
                    this.bindMediaClick();
                    this.bindIconClick();
                    this.bindTitleClick();
                    this.bindDescClick();
                    this.bindButtonLayoutClick();
                    break;
                default:
                    break;

            }


            //close button
            if (adStrategy.isRandomClose(getNetworkName()) && closeButton != null && closeTextView != null) {
                // nextInt(10) yields 0 to 9, and values above 5 are 6 to 9. So 40% of shows hide
                // the button and show the text, and 60% do the reverse.
                if (new Random().nextInt(10) > 5) {
                    closeButton.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    closeTextView.setVisibility(View.GONE);
                }

            } else {
                // Without random close, both close views are shown.
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }

                if (closeTextView != null) {
                    closeTextView.setVisibility(View.VISIBLE);
                }

                if (closeTextView != null && ctaView != null) {//随机切换closeText和ctaView
                    // The same 40/60 split is used here: in 40% of shows the close text comes
                    // before the call-to-action, otherwise after it.
                    if (new Random().nextInt(10) > 5) {
                        actionLayout.removeAllViews();
                        actionLayout.addView(closeTextView);
                        actionLayout.addView(ctaView);
                    } else {
                        actionLayout.removeAllViews();
                        actionLayout.addView(ctaView);
                        actionLayout.addView(closeTextView);

                    }
                }
            }

            // Taken from the strategy after the views are set up. It decides what the next close
            // click does.
            state = adStrategy.getCloseState(getNetworkName());
        }
    }

    /**
     * Does nothing when IconAdManager has no ad ready, leaving the previous views and nativeAd in
     * place.
     */
    public void inflateAdView() {

        if (!IconAdManager.getInstance().isReady()) {
            return;
        }

        boolean isBig = DeviceInfo.isLargeScreen();
        LayoutInflater inflater = (LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int orientation = AdSize.getOrientation();
        // Landscape uses one layout. Portrait chooses between two layouts by screen size, then
        // sizes the media area through layoutNativeMedia.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adView = (ViewGroup) inflater.inflate(R.layout.magicseven_interstitial_l_fb, null);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isBig) {
                adView = (ViewGroup) inflater.inflate(R.layout.magicseven_interstitial_p_fb_4, null);
            } else {
                adView = (ViewGroup) inflater.inflate(R.layout.magicseven_interstitial_p_fb_2, null);
            }

            layoutNativeMedia(adView);

        }

        closeButton = adView.findViewById(R.id.magicseven_closeBtn);

        closeTextView = adView.findViewById(R.id.magicseven_nativeAdClose);
        iconView = adView.findViewById(R.id.magicseven_nativeAdIcon);
        titleView = adView.findViewById(R.id.magicseven_nativeAdTitle);
        descView = adView.findViewById(R.id.magicseven_nativeAdDesc);
        mediaView = adView.findViewById(R.id.magicseven_nativeAdMedia);
        ctaView = adView.findViewById(R.id.magicseven_nativeAdCallToAction);
        buttonLayout = adView.findViewById(R.id.magicseven_buttonLayout);
        actionLayout = adView.findViewById(R.id.magicseven_actionLayout);


        // The ad is fetched after the views are found, so the fields below refer to the freshly
        // inflated layout.
        nativeAd = IconAdManager.getInstance().getNativeAd();

        if (closeButton != null) {
            closeButton.setOnClickListener(new InterstitialCloseListener(this));
        }

        closeTextView.setOnClickListener(new InterstitialCloseButtonListener(this));

        try {

            String ctaText = nativeAd.getCtaText();
            String title = nativeAd.getTitle();
            String desc = nativeAd.getDescriptionText();
            String iconUrl = nativeAd.getIconUrl();
            String mediaUrl = nativeAd.getImageUrl();

            titleView.setText(title);
            descView.setText(desc);
            ctaView.setText(ctaText);

            // Density-independent sizes are converted to pixels. At density 2.0 the icon gets 100
            // px and the media 640 px, each truncated by the int cast.
            int iconSize = (int) (50.0f * AdSize.density);
            int mediaSize = (int) (320.0f * AdSize.density);

            if (iconView != null) {
                // The image is cleared first, so the view stays empty until safePopulateImageView
                // fills it.
                iconView.setImageDrawable(null);
                AppLovinSdkUtils.safePopulateImageView(iconView, Uri.parse(iconUrl), iconSize);
            }

            if (mediaView != null) {
                mediaView.setImageDrawable(null);
                AppLovinSdkUtils.safePopulateImageView(mediaView, Uri.parse(mediaUrl), mediaSize);
            }

        } catch (Exception e) {
            // If filling fails, the error is reported, but the views keep whatever was set before
            // the failure.
            listener.onAdError(adData, "updateAdView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return IconAdManager.getInstance().isReady();
    }

    @Override
    public boolean canShow(String page) {
        // The page is ignored; showing depends only on whether IconAdManager has an ad ready.
        return this.isReady();
    }

    @Override
    public String getNetworkName() {
        return "alnative";
    }

    @Override
    public void show(String page) {

        this.adData.page = page;

        Activity activity = ActivityHolder.currentActivity;
        // The remote delay is in seconds; for example 3 becomes 3000 ms. Zero or a negative value
        // gives a random 0 to 1999 ms instead.
        if (RemoteConfig.getInstance().closeDelay > 0) {
            delayMillis = RemoteConfig.getInstance().closeDelay * 1000;
        } else {
            delayMillis = new Random().nextInt(2000);
        }

        inflateAdView();
        // The time is stamped even when show returns early below.
        lastShownTime = System.currentTimeMillis();

        // Checked after inflating, because inflateAdView returns early when no ad is ready.
        if (!this.isReady()) {

            return;
        }

        if (this.adView == null) {

            return;
        }

        // Runs after inflateAdView, because it binds listeners to the views just inflated.
        this.applyClickState();

        // A new dialog is created on each show, using the activity captured at the start of show.
        dialog = new InterstitialDialog(activity, R.style.magicseven_dialog);
        dialog.setContentView(adView);
        dialog.show();

        // Reported only after the dialog has been shown.
        this.listener.onAdShow(this.adData);

    }

    final void closeAd() {
        // Dismissed first: the close reaches InterstitialManager.hide(), which calls here again.
        if (dialog == null || !dialog.isShowing()) return;
        dismissDialog();
        this.listener.onAdClosed(this.adData);
    }

    /**
     * Rechecks that the dialog is showing; a failing dismiss is reported under "finish" instead of
     * being thrown.
     */
    private void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            this.listener.onAdError(this.adData, "finish", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        try {

            // Both steps share one try, so an exception while detaching adView also skips the
            // dismiss below.
            if (this.adView != null && adView.getParent() != null) {
                ((ViewGroup) this.adView.getParent()).removeView(this.adView);
            }

            // Dismissed whether or not the activity is finishing, so its window does not leak.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception e) {
            this.listener.onAdError(this.adData, "onDestroy", e);
        }

    }

    /**
     * An inner class, so the back key can reach this adapter's onCloseRequested. It never calls
     * super.onBackPressed, so the back key never dismisses the dialog by itself.
     */
    public class InterstitialDialog extends Dialog {
        public InterstitialDialog(Context context, int theme) {
            super(context, theme);
        }


        @Override
        public void onBackPressed() {
            // A remote closeDelay of -1 or less turns the back key off entirely; 0 or more routes
            // it through the delay check.
            if (RemoteConfig.getInstance().closeDelay > -1) {
                onCloseRequested();
            }
        }
    }

    /**
     * Closes only once the delay has passed. Otherwise it logs "delay no close" and the dialog
     * stays.
     */
    public void onCloseRequested() {

        if (isDelayElapsed()) {
            closeAd();
        } else {
            AdLog.logEvent(this.getNetworkName(), "interstitial", this.adData.page, "delay no close");
        }
    }


    /**
     * Makes the whole inflated ad view open the click target.
     */
    private void bindRootClick() {

        if (adView != null) {
            this.adView.setOnClickListener(new RootClickListener(this));
        }

    }

    /**
     * Skips when there is no ad or no view, and reports failures under "refreshAction error". The
     * other bind methods below follow the same pattern.
     */
    private void bindButtonLayoutClick() {


        if (nativeAd == null || buttonLayout == null) {
            return;
        }

        try {
            if (buttonLayout != null) {
                buttonLayout.setOnClickListener(new ButtonLayoutClickListener(this));
            }

        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }

    /**
     * Binds the media image; used by click types 2, 4 and 5.
     */
    private void bindMediaClick() {

        if (nativeAd == null || mediaView == null) {
            return;
        }

        try {
            if (mediaView != null) {
                mediaView.setOnClickListener(new MediaClickListener(this));
            }

        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }

    /**
     * Binds the icon image; used by click types 3, 4 and 5.
     */
    private void bindIconClick() {

        if (nativeAd == null || iconView == null) {
            return;
        }

        try {
            if (iconView != null) {
                iconView.setOnClickListener(new IconClickListener(this));
            }

        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }

    /**
     * Binds the title text; used only by click type 5.
     */
    private void bindTitleClick() {
        if (nativeAd == null || titleView == null) {
            return;
        }

        try {
            if (titleView != null) {
                titleView.setOnClickListener(new TitleClickListener(this));
            }

        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }

    /**
     * Binds the description text; used only by click type 5.
     */
    private void bindDescClick() {

        if (nativeAd == null || descView == null) {
            return;
        }

        try {
            if (descView != null) {
                descView.setOnClickListener(new DescClickListener(this));
            }

        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }

}
