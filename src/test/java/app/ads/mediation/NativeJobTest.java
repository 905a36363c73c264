/*
 * Tests the native ad the SDK places inside the game's window, the ready queries, and native ads
 * the strategy hands to the game to draw itself. Placement tests launch the game, call showNative
 * with a box, drain the looper, and read back the container's parent, gravity, scale, rotation and
 * translation. Together these show how the box maps to view transforms. The later tests load a
 * custom strategy, call AdCore.init so adapters reload under it, and then pull ads with
 * getNativeAds or getNativeAdsFor.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.common.AdSize;
import com.magicseven.lib.ads.model.CustomAdData;

import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Native ads in the game's window, the ready checks, and the native ads the game draws itself. */
@RunWith(RobolectricTestRunner.class)
public class NativeJobTest {
    /** The configured (AdColony) native ad's container. */
    private static View ad() {
        return AdColonyNativeAdapter.getInstance().getView();
    }

    /**
     * The activity's content frame, the parent that showNative uses for the ad.
     */
    private static ViewGroup content(SDKMethod game) {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void nativeAdFillsTheBoxGivenAndHides() {
        SDKMethod game = SdkTestSupport.launch().get();
        // On a fresh launch the native ad is ready for "main", and ad types 1 and 2 are ready
        // while type 3 is not.
        assertTrue(AdsAgent.isNativeReady("main"));
        assertTrue(AdsAgent.isAdReady(1, "main"));
        assertTrue(AdsAgent.isAdReady(2, "main"));
        assertFalse(AdsAgent.isAdReady(3, "main"));

        // A 320x250 container (density 1) into a 1280x500 box at (10, 20): scale 2, centred across.
        AdsAgent.showNative(game, 10, 20, 1280, 500, "main");
        SdkTestSupport.idle();
        assertSame(content(game), ad().getParent());
        assertEquals(View.VISIBLE, ad().getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) ad().getLayoutParams()).gravity);
        // The scale is the smaller of 1280 / 320 = 4 and 500 / 250 = 2. That gives 2, so the ad
        // fills the box's height and is centred across its width.
        assertEquals(2f, ad().getScaleX(), 0.001f);
        assertEquals(2f, ad().getScaleY(), 0.001f);
        // Scaling about the centre makes a 320-wide view 640 wide, hanging 160 past its left edge.
        // The view is moved 160 to line that edge up, then 320 more to centre 640 in 1280, then by
        // x = 10: 490 in all.
        assertEquals(160f + 320f + 10f, ad().getTranslationX(), 0.001f);
        // The 250-high view grows to 500, hanging 125 below the bottom. It is lifted by 125 and
        // then by y = 20, and the value is negative because the gravity is bottom and up is
        // negative.
        assertEquals(-(125f + 20f), ad().getTranslationY(), 0.001f);
        assertTrue(NativeManager.showing);

        AdsAgent.hideNative(game);
        SdkTestSupport.idle();
        // Hiding keeps the container but makes it GONE.
        assertEquals(View.GONE, ad().getVisibility());

        // Turned -90 degrees, y runs across the screen and x up it: y = width - 500 - 20.
        AdConfig2.orientation = 5;
        try {
            AdsAgent.showNative(game, 10, 20, 1280, 500, "main");
            SdkTestSupport.idle();
        } finally {
            AdConfig2.orientation = 0;
        }
        assertEquals(-90f, ad().getRotation(), 0.001f);
        // The 35 is half of 320 minus 250: a quarter turn about the centre of a 320 by 250 view
        // moves its edges by that much. The 125 is the same half-height growth as in the unrotated
        // case.
        assertEquals(AdSize.getWidthPixels() - 520 + 125f - 35f, ad().getTranslationX(), 0.001f);
        assertEquals(-(160f + 10f + 320f + 35f), ad().getTranslationY(), 0.001f);
    }

    @Test
    public void interstitialBringsBackOnlyAShownNativeAd() {
        SDKMethod game = SdkTestSupport.launch().get();
        LinearLayout list = new LinearLayout(game);
        list.addView(new View(game));
        // Places the ad at index 0 of a plain layout that already has one child, ahead of that
        // child.
        AdsAgent.showNativeInto(list, 0, "main");
        assertSame(list, ad().getParent());
        assertEquals(0, list.indexOfChild(ad()));

        AdsAgent.showNative(game, 0, 0, 640, 500, "main");
        SdkTestSupport.idle();
        // showNative moves the ad from the list into the content frame, so the list is back to its
        // own single child.
        assertEquals(1, list.getChildCount());
        // native_interstitial_mutex 1: the interstitial removes the ad, its close puts it back.
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
        // After the interstitial's close the ad is in the content frame again.
        assertSame(content(game), ad().getParent());

        AdsAgent.hideNative(game);
        SdkTestSupport.idle();
        // Clears the delay so the second interstitial shows and the test observes the hidden-ad
        // case, not a refusal.
        AdRuntimeState.lastAdTime = 0;
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
        // The ad was hidden before this show, so the close does not restore it and the container
        // is left with no parent.
        assertNull(ad().getParent());
    }

    @Test
    public void nativeAdsForTheGameToDrawFollowTheStrategyOfThePage() throws Exception {
        SdkTestSupport.launch();
        // The shipped native network (AdColony) is drawn by the SDK, not handed out.
        assertEquals(0, AdsAgent.getNativeAds(2).size());

        // Single quotes are swapped for double quotes before parsing, to keep the JSON readable in
        // Java source. The priority 2 entry applies only when the page is "shop"; other pages fall
        // to the priority 1 entry.
        AdStrategyManager.getInstance().loadStrategy(new JSONObject(("{'id':{'banner':{'fbnative':'default:fb1'},"
                + "'native':{'facebook':'default:fb1'}},'strategy':{'banner':{'base':[{'condition':'','priority':1,"
                + "'weight':'fbnative:1'}]},'native':{'base':[{'condition':'page:shop','priority':2,'weight':'facebook:1'},"
                + "{'condition':'','priority':1,'weight':'admob:1'}]}}}").replace('\'', '"')));
        // Re-initialises the adapters so they load under the new strategy; the idle below lets
        // those loads finish.
        AdCore.init();
        SdkTestSupport.idle();
        // "main" matches only the unconditioned entry, and it hands out no ads.
        assertEquals(0, AdsAgent.getNativeAdsFor("main", 2).size());
        List<CustomAdData> ads = AdsAgent.getNativeAdsFor("shop", 2);
        // One Facebook ad is held, and it is handed out once.
        assertEquals(1, ads.size());
        assertEquals("facebook", ads.get(0).adtype);
        assertNotNull(ads.get(0).nativeAd);
        // An ad that was handed out is no longer held, so asking again returns nothing until a
        // reload.
        assertEquals(0, AdsAgent.getNativeAds(2).size());
        // No native adapter of the SDK shows "facebook", so nothing is ready to place.
        assertFalse(AdsAgent.isNativeReady("shop"));
    }

    @Test
    public void facebookAdmobAndBatmobiLoadForTheGameAndLoadAgainOnceHandedOut() throws Exception {
        SdkTestSupport.launch();
        // Three networks with equal weight in one entry, so all three load ads for the game to
        // draw.
        AdStrategyManager.getInstance().loadStrategy(new JSONObject(("{'id':{'native':{'facebook':'default:fb2',"
                + "'admob':'default:u11','batmobi':'default:bkey_bpid_3'}},'strategy':{'native':{'base':[{'condition':'',"
                + "'priority':1,'weight':'facebook:1,admob:1,batmobi:1'}]}}}").replace('\'', '"')));
        AdCore.init();
        // The first round hands out every held ad. The second round's idle lets the reloads that
        // the handout started finish, and the same three networks must be held again.
        for (int round = 0; round < 2; round++) {
            SdkTestSupport.idle();
            TreeSet<String> held = new TreeSet<String>();
            // 30 is above the number of networks, so every held ad comes back. Only entries that
            // actually carry a loaded ad object count.
            for (CustomAdData ad : AdsAgent.getNativeAds(30)) {
                if (ad.nativeAd != null || ad.installAd != null || ad.bmNativeAd != null) held.add(ad.adtype);
            }
            // A TreeSet sorts the names, so the comparison does not depend on the order the ads
            // arrive in.
            assertEquals("[admob, batmobi, facebook]", held.toString());
        }
    }
}
