/*
 * loadAd requests the placement at once when Tapjoy is already connected, and otherwise connects
 * first. TapjoyConnectListener, which is given this instance, can then call requestPlacement. The
 * loading flag blocks overlapping requests: it is set just before requestContent, and cleared on
 * failure here or by the placement listener.
 */
package app.ads.mediation;

import com.magicseven.lib.ads.model.AdData;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

/**
 * The Tapjoy offer wall. A load connects with the app key of its AdData (the ad id), then
 * requests the offer wall placement; the listeners report the rest.
 */
public final class TapjoyAdNetwork extends AdLoadInfo {
    private static final String PLACEMENT_NAME = "offerwall";

    private static TapjoyAdNetwork instance = new TapjoyAdNetwork();
    private TJPlacement placement;
    /** Set while the placement is requested; the placement listener clears it. */
    boolean loading;

    private TapjoyAdNetwork() {
    }

    public static TapjoyAdNetwork getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        // The base call runs first; the guard below then uses canLoad and the listener from the
        // base class.
        super.loadAd(adData);

        if (!loading && canLoad()) {
            try {
                listener.onAdStartLoad(adData);
                // onAdStartLoad is reported before either path, even when the connect later fails.
                if (Tapjoy.isConnected()) {
                    requestPlacement();
                } else {
                    Tapjoy.connect(AppContext.context, adData.adId, new TapjoyConnectListener(this));
                }
            } catch (Exception e) {
                listener.onAdError(adData, "tapjoy load error!", e);
            }
        }
    }

    void requestPlacement() {
        try {
            // Each request makes a new placement, which replaces the previous one.
            placement = new TJPlacement(AppContext.context, PLACEMENT_NAME, new TapjoyPlacementListener(this));
            placement.setVideoListener(new TapjoyVideoListener(this));
            // Set before requestContent, so a callback or a second loadAd during the request sees
            // it.
            loading = true;
            placement.requestContent();
        } catch (Exception e) {
            loading = false;
            listener.onAdError(adData, "tapjoy request error!", e);
        }
    }

    @Override
    public boolean isReady() {
        // Ready only once a placement exists and reports its content ready.
        return placement != null && placement.isContentReady();
    }

    public void show(String page) {
        // Nothing happens when no content is ready, and no error is reported.
        if (isReady()) {
            try {
                // The page is stored on the ad data before showing, so events for this show carry
                // it.
                adData.page = page;
                placement.showContent();
            } catch (Exception e) {
                listener.onAdError(adData, "tapjoy show error!", e);
            }
        }
    }

    @Override
    public String getNetworkName() {
        return "tapjoy";
    }
}
