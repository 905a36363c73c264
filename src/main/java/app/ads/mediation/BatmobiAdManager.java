/*
 * Keeps at most one loaded Batmobi native ad in a singleton. loadAd starts a load only when the
 * base class allows it, no load is in flight and no ad is held. The SDK then calls onAdLoadFinish
 * or onAdError; both clear the loading flag and report to the listener. getNativeAd empties the
 * slot and at once asks for the next ad with the same ad data.
 */
package app.ads.mediation;

import com.magicseven.lib.ads.model.AdData;
import com.mnt.Ad;
import com.mnt.IAdListener;
import com.mnt.MntLib;

/**
 * Holder of the Batmobi native ad that AdStrategyManager offers: it loads one when the strategy
 * names batmobi under native (the id is "appKey_placementId_..."), and the next once that one is
 * handed out.
 */
public final class BatmobiAdManager extends AdLoadInfo implements IAdListener {

    private static BatmobiAdManager instance = new BatmobiAdManager();

    private Ad nativeAd;
    boolean loading;

    private BatmobiAdManager() {
    }

    public static BatmobiAdManager getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (!canLoad() || loading || hasNativeAd()) {
            return;
        }
        try {
            // The id is split on underscores, and a null id is split as empty instead of throwing.
            // An id of a single part gives a null placement.
            String[] items = (adData.adId == null ? "" : adData.adId).split("_");
            MntLib.load(AppContext.context, items[0], items.length > 1 ? items[1] : null, this);
            // The flag is set only after the load call returns without throwing, so a failed start
            // still lets later loads begin.
            loading = true;
        } catch (Exception e) {
            listener.onAdError(adData, "load batmobi native ad error!", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "batmobi";
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    /** Hands the held ad out once and loads the next. */
    public Ad getNativeAd() {
        Ad ad = nativeAd;
        // The slot is cleared before loadAd so that hasNativeAd is false and the guard lets the
        // next load start.
        nativeAd = null;
        loadAd(adData);
        return ad;
    }

    @Override
    public void onAdLoadFinish(Ad ad) {
        nativeAd = ad;
        loading = false;
        listener.onAdLoadSucceeded(adData, this);
    }

    @Override
    public void onAdError(String message) {
        loading = false;
        listener.onAdError(adData, message, null);
    }
}
