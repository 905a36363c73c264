/*
 * Tests the SDK's own self ads: the banner-style AdView, the one-shot MoreAd, and the icon that
 * IconShowRunnable adds to an activity. Every listener appends to one events list, so the tests
 * assert on the exact order of loads, errors, clicks and closes. Listeners are attached before the
 * looper is drained, because loads report their results from posted work.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.magicseven.lib.adboost.AdView;
import com.magicseven.lib.adboost.IconAdView;
import com.magicseven.lib.adboost.MoreAd;
import com.magicseven.lib.adboost.SelfAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Self ads receive their events; IconShowRunnable places an icon. */
@RunWith(RobolectricTestRunner.class)
public class SelfAdsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<String>();

    /** Records each event. */
    private SelfAdListener recorder() {
        return new SelfAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdError(String message) { events.add("error " + message); }
            public void onAdClosed() { events.add("closed"); }
        };
    }

    @Test
    public void adViewHoldsItsAdAndTellsItsListener() {
        Activity activity = SdkTestSupport.launch().get();
        AdView view = new AdView(activity, "banner");
        view.setAdListener(recorder());
        AdView empty = new AdView(activity, "");
        empty.setAdListener(recorder());
        SdkTestSupport.idle();
        assertEquals(1, view.getChildCount());
        // A placement with an ad gets a single TextView child whose text names the placement.
        assertEquals("Self ad banner", ((TextView) view.getChildAt(0)).getText().toString());
        view.getChildAt(0).performClick();
        assertEquals(0, empty.getChildCount());
        // Order: the banner loads, the empty placement reports an error quoting its name, and then
        // the click is recorded.
        assertEquals("[loaded, error no self ad for placement \"\", clicked]", events.toString());
    }

    @Test
    public void moreAdShowsOnceAndIsGoneAfterItsClose() {
        SdkTestSupport.launch();
        MoreAd ad = new MoreAd("more");
        ad.adListener = recorder();
        MoreAd empty = new MoreAd(" ");
        empty.adListener = recorder();
        SdkTestSupport.idle();
        // The first show succeeds, and the idle runs its close.
        assertTrue(ad.show());
        SdkTestSupport.idle();
        // After its close the ad cannot be shown again.
        assertFalse(ad.show());
        // A placement of a single space has no ad, like the empty string, so it errors and never
        // shows.
        assertFalse(empty.show());
        assertEquals("[loaded, error no self ad for placement \" \", closed]", events.toString());
    }

    @Test
    public void iconShowRunnablePlacesOneIconInTheActivity() {
        Activity activity = SdkTestSupport.launch().get();
        IconListener listener = new IconListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdError(String message) { events.add("error " + message); }
        };
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // Both runnables are queued and then run by the idle below, the second after the first.
        activity.runOnUiThread(new IconShowRunnable(activity, 10, 20, 30, 40, listener));
        activity.runOnUiThread(new IconShowRunnable(activity, 50, 60, 70, 80, listener));
        SdkTestSupport.idle();
        // the second icon replaces the first
        assertEquals(before + 1, content.getChildCount());
        IconAdView icon = (IconAdView) content.getChildAt(before);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The margins and size come from the second runnable's x, y, width and height.
        assertEquals(50, params.leftMargin);
        assertEquals(60, params.topMargin);
        assertEquals(70, params.width);
        assertEquals(80, params.height);
        assertTrue(icon.isReady);
        assertSame(listener, icon.adListener);
        icon.getChildAt(0).performClick();
        // Each runnable's icon reports loaded, so there are two loads before the click.
        assertEquals("[loaded, loaded, clicked]", events.toString());
    }
}
