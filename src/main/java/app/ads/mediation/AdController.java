/*
 * Loads one Du native ad at a time and shows it as a non-cancelable dialog on the current
 * activity, choosing the layout by orientation and screen size. loadAd creates the ad and reports
 * either its start or an error. show fills the view, drops the ad so isReady turns false, and
 * opens the dialog. closeAd dismisses the dialog once and reports the close. The strategy is read
 * again at each show; it sets closeState and decides which views take the click, and the touch
 * listeners share both fields through this controller.
 */
package app.ads.mediation;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.magicseven.lib.R;
import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.AdData;

/**
 * The Du native ad shown as an interstitial, in the interstitial layouts inside a dialog. The
 * whole ad view takes the ad's click; with a click type from 1 to 5 only the views that type names
 * arm it (TouchFlagSetter), and the ad view lets through only armed touches (TouchFlagConsumer).
 */
public final class AdController extends NativeAdapter {

    /**
     * Created eagerly; AdCore hands out this one instance for both the duapps and the dunative
     * interstitial names.
     */
    private static AdController instance = new AdController();

    /**
     * The loaded ad; it is null before the first load and after each show, which is what keeps
     * isReady false between them.
     */
    private DuNativeAd nativeAd;
    private Dialog dialog;

    // close button state: 1 = close, 2 = none, 3 = action
    int closeState = 1;
    // armed by a TouchFlagSetter, taken by TouchFlagConsumer
    boolean clickAllowed;

    private AdController() {
    }

    public static AdController getInstance() {
        return instance;
    }

    /** The ad id is the Du placement id, a number. */
    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (canLoad()) {
            try {
                // A non-numeric id such as "abc" makes parseInt throw; the catch turns that into
                // onAdError, and no start is reported.
                nativeAd = new DuNativeAd(AppContext.context, Integer.parseInt(adData.adId));
                nativeAd.setDuAdDataCallBack(new DuNativeAdCallback(this));
                nativeAd.load();
                // Reported only when creating and requesting the ad did not throw.
                listener.onAdStartLoad(adData);
            } catch (Exception e) {
                listener.onAdError(adData, "dunative load error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && nativeAd.isAdLoaded();
    }

    @Override
    public String getNetworkName() {
        return "dunative";
    }

    @Override
    public void show(String page) {
        // When nothing is loaded this returns with no listener event, so the caller gets no error
        // either.
        if (!isReady()) {
            return;
        }
        try {
            // Set before the view is built, so every later event for this show carries the page.
            adData.page = page;
            // Built while nativeAd is still set, since inflateAdView reads the title, description
            // and call to action from it.
            View adView = inflateAdView();
            // A shown ad is used up; the next show needs a new load.
            nativeAd = null;

            dialog = new Dialog(ActivityHolder.currentActivity, R.style.magicseven_dialog);
            // Only the close views end the ad, so its close is always reported.
            dialog.setCancelable(false);
            dialog.setContentView(adView);
            dialog.show();

            // Sent only after the dialog is shown; a throw before this point, from inflating or
            // from the dialog, ends in onAdError instead.
            listener.onAdShow(adData);
        } catch (Exception e) {
            listener.onAdError(adData, "dunative show error!", e);
        }
    }

    private View inflateAdView() {
        LayoutInflater inflater = LayoutInflater.from(AppContext.context);
        ViewGroup adView;
        // Landscape uses one layout; portrait picks the large-screen layout when DeviceInfo
        // reports a large screen, and only portrait lays out the media view.
        if (AdSize.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            adView = (ViewGroup) inflater.inflate(R.layout.magicseven_interstitial_l_fb, null);
        } else {
            int layout = DeviceInfo.isLargeScreen() ? R.layout.magicseven_interstitial_p_fb_4 : R.layout.magicseven_interstitial_p_fb_2;
            adView = (ViewGroup) inflater.inflate(layout, null);
            layoutNativeMedia(adView);
        }

        ((TextView) adView.findViewById(R.id.magicseven_nativeAdTitle)).setText(nativeAd.getTitle());
        ((TextView) adView.findViewById(R.id.magicseven_nativeAdDesc)).setText(nativeAd.getShortDesc());
        ((TextView) adView.findViewById(R.id.magicseven_nativeAdCallToAction)).setText(nativeAd.getCallToAction());

        adView.findViewById(R.id.magicseven_closeBtn).setOnTouchListener(new InterstitialCloseTouchListener(this));
        adView.findViewById(R.id.magicseven_nativeAdClose).setOnTouchListener(new InterstitialCloseTouchListenerB(this));

        nativeAd.registerViewForInteraction(adView);
        // Runs on every show, so each ad gets the click rules of the strategy as it stands at that
        // moment.
        applyClickState(adView);
        return adView;
    }

    /**
     * Reads the close state and the click type of the strategy. Type 0 (or no strategy) leaves the
     * whole ad clickable; 1 the buttons, 2 media and buttons, 3 icon and buttons, 4 media, icon and
     * buttons, 5 media, icon, title, description and buttons.
     */
    private void applyClickState(View adView) {
        // Cleared at each show, so an arm left over from an earlier ad cannot let a touch through
        // on this one.
        clickAllowed = false;
        AdStrategy strategy = AdStrategyManager.getInstance().getInterstitialSetting();
        // With no strategy, closeState keeps the value the last show gave it (1 at first), and no
        // touch filter is set.
        if (strategy == null) {
            return;
        }
        closeState = strategy.getCloseState(getNetworkName());

        View icon = adView.findViewById(R.id.magicseven_nativeAdIcon);
        View title = adView.findViewById(R.id.magicseven_nativeAdTitle);
        View desc = adView.findViewById(R.id.magicseven_nativeAdDesc);
        View media = adView.findViewById(R.id.magicseven_nativeAdMedia);
        View buttons = adView.findViewById(R.id.magicseven_buttonLayout);
        // getClickType ignores its type argument; a value outside 1 to 5, for example 0 or 7, goes
        // to default.
        switch (strategy.getClickType(getNetworkName(), "interstitial")) {
            case 1:
                buttons.setOnTouchListener(new TouchFlagSetterA(this));
                break;
            case 2:
                media.setOnTouchListener(new TouchFlagSetterB(this));
                buttons.setOnTouchListener(new TouchFlagSetterC(this));
                break;
            case 3:
                icon.setOnTouchListener(new TouchFlagSetterD(this));
                buttons.setOnTouchListener(new TouchFlagSetterE(this));
                break;
            case 4:
                media.setOnTouchListener(new TouchFlagSetterF(this));
                icon.setOnTouchListener(new TouchFlagSetterG(this));
                buttons.setOnTouchListener(new TouchFlagSetterH(this));
                break;
            case 5:
                media.setOnTouchListener(new TouchFlagSetterM(this));
                icon.setOnTouchListener(new TouchFlagSetterN(this));
                title.setOnTouchListener(new TouchFlagSetterO(this));
                desc.setOnTouchListener(new TouchFlagSetterP(this));
                buttons.setOnTouchListener(new TouchFlagSetterA(this));
                break;
            default:
                // Returns before the consumer is added, so the whole ad stays clickable.
                return;
        }
        adView.setOnTouchListener(new TouchFlagConsumer(this));
    }

    final void closeAd() {
        // Taken first: the close reaches InterstitialManager.hide(), which calls here again.
        Dialog shown = dialog;
        dialog = null;
        // A second call, or a call while nothing is shown, returns here and sends no second
        // onAdClosed.
        if (shown == null) {
            return;
        }
        try {
            shown.dismiss();
        } catch (Exception e) {
            // A failed dismiss is reported as an error, but execution still falls through to
            // onAdClosed.
            listener.onAdError(adData, "dunative close error!", e);
        }
        listener.onAdClosed(adData);
    }
}
