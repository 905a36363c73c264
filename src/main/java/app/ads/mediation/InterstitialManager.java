/*
 * isReady checks the global delay, the family block and the page's daily count, then peeks at the
 * next adapter through AdCore and keeps it in InterstitialCache. show drops that kept entry and
 * picks again. It then records the show time, the total count and today's count before handing off
 * to AdCore. hide closes the current ad for the two adapter kinds that draw their own view.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows interstitials: the network the strategy picks for a page, within the delay after the last
 * ad, the page's daily limit and the family policy.
 */
public final class InterstitialManager {
    /** True while an interstitial is on screen. */
    public static boolean shown;
    public static long shownTime;

    private static final InterstitialManager instance = new InterstitialManager();
    /** The interstitial on screen, which hide closes. */
    private AdLoadInfo current;

    private InterstitialManager() {
    }

    public static InterstitialManager getInstance() {
        return instance;
    }

    /** Whether an interstitial may show for the page now; the one found is kept for the page. */
    public boolean isReady(String page) {
        if (AdsAgent.isDelayed() || FamilyPolicy.isBlocked("interstitial", page, null) || isOverLimit(page)) {
            return false;
        }
        // Only peek is used for the check; the show path calls pick.
        AdLoadInfo adapter = AdCore.peek("interstitial", page);
        if (adapter == null) {
            return false;
        }
        InterstitialCache.getInstance().put(page, adapter);
        return true;
    }

    public void show(String page, int position) {
        // The kept entry is thrown away, not used. The adapter shown is whatever pick returns now.
        InterstitialCache.getInstance().take(page);
        AdLoadInfo adapter = AdCore.pick("interstitial", page);
        if (adapter != null) {
            show(adapter, page);
        }
    }

    public void showEx(boolean force, int position, String page, int mode) {
        show(page, position);
    }

    void show(AdLoadInfo adapter, String page) {
        current = adapter;
        // The time is stamped before AdCore.show is called.
        AdRuntimeState.lastAdTime = System.currentTimeMillis();
        AdStrategyManager.getInstance().shownCount++;
        SharedPreferences counts = dailyCounts();
        // Counts go into a preferences file named for today, so each new day starts from zero. For
        // example, two shows on page "main" leave main=2 in today's file.
        counts.edit().putInt(page, counts.getInt(page, 0) + 1).apply();
        AdCore.show(adapter, "interstitial", page);
    }

    /** Closes the interstitial on screen where the SDK draws it itself. */
    public void hide() {
        AdLoadInfo adapter = current;
        // Cleared first, so a second hide does nothing.
        current = null;
        if (adapter instanceof NativeInterstitial) {
            ((NativeInterstitial) adapter).closeAd();
        } else if (adapter instanceof AdController) {
            ((AdController) adapter).closeAd();
        }
    }

    /** A page whose daily limit (0 is none) is used up shows no more interstitials today. */
    private boolean isOverLimit(String page) {
        int limit = AdStrategyManager.getInstance().getAdLimit("interstitial", page);
        // For example, a limit of 3 with today's count at 3 blocks the show. A limit of 0 or less
        // never blocks.
        return limit > 0 && dailyCounts().getInt(page, 0) >= limit;
    }

    /** Today's interstitial count of each page. */
    private SharedPreferences dailyCounts() {
        // Locale.US keeps the digits ASCII whatever the device locale, so the file name stays
        // stable.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return AppContext.context.getSharedPreferences("magicseven_interstitial_" + day, Context.MODE_PRIVATE);
    }
}
