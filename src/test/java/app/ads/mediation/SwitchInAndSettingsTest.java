/*
 * Robolectric tests for two behaviours: the interstitial on page "switchin" that may follow a home
 * press and a return to the game, and the AdsAgent switches for ads, natives, logging and
 * switch-in. Every test first calls launch, which starts SDKMethod and registers a listener that
 * adds the page of each interstitial show to the list shows. homeThenResume presses home and
 * brings the game back. Assertions read that list, the four readiness answers joined by ready, or
 * DataAgent's adEvents map. Tests change static state such as InterstitialManager.shown,
 * AdCore.currentPage and the strategy's order lists, and put each back before the next step.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.model.AdBase;
import com.magicseven.lib.ads.model.AdData;
import com.magicseven.lib.data.DataAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The switch-in interstitial after the home key, and the AdsAgent settings. */
@RunWith(RobolectricTestRunner.class)
public class SwitchInAndSettingsTest {
    /**
     * JUnit makes a new test object for each test method, so every test starts with this list
     * empty and sees only its own shows.
     */
    private final List<String> shows = new ArrayList<String>();
    private ActivityController<SDKMethod> game;

    /** Launches the game; the listener set through AdsAgent records the pages of interstitial shows. */
    private void launch() {
        game = SdkTestSupport.launch();
        AdsAgent.setAdListener(new BaseAdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                // Only interstitial shows are kept, each as its AdData page, so a single switch-in
                // show leaves the list printing as [switchin].
                if ("interstitial".equals(ad.type)) shows.add(((AdData) ad).page);
            }
        });
    }

    /** Home, then back to the game, past the delay of any earlier ad. */
    private void homeThenResume() {
        AdRuntimeState.lastAdTime = 0;
        // The home key is imitated by the ACTION_CLOSE_SYSTEM_DIALOGS broadcast with reason
        // "homekey", which Android sends on a home press.
        game.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Lets the broadcast be handled before the pause, so the press comes first, as it would on
        // a device.
        SdkTestSupport.idle();
        game.pause().resume();
        // Runs what the resume posted, so a switch-in show has reached shows before the caller
        // asserts.
        SdkTestSupport.idle();
    }

    @Test
    public void homeThenResumeShowsSwitchInOnce() {
        launch();
        homeThenResume();
        assertEquals("[switchin]", shows.toString());
        // Cleared again so that, if the next resume shows nothing, the delay after the switch-in
        // show is not the reason.
        AdRuntimeState.lastAdTime = 0;
        // This resume has no home press before it, so the count staying at one means each press
        // gives at most one switch-in.
        game.pause().resume();
        SdkTestSupport.idle();
        assertEquals(1, shows.size());
    }

    @Test
    public void noSwitchInOverAnInterstitialAfterLeavingOrWhereBlocked() {
        launch();
        // home while an interstitial is on screen
        InterstitialManager.shown = true;
        homeThenResume();
        // Each block is reset right after its case, so the next case is held back only by its own
        // condition.
        InterstitialManager.shown = false;
        // the player left through the exit dialog
        AdCore.currentPage = new AdCore.Page();
        AdCore.currentPage.dismissed = true;
        homeThenResume();
        AdCore.currentPage = null;
        // the strategy switches interstitials off for "switchin"; the home press is used up
        List<AdOrder> orders = AdStrategyManager.getInstance().pageStrategies.get("interstitial");
        AdOrder off = new AdOrder();
        off.condition = "page:switchin";
        off.priority = 9;
        // Order and weight are copied from the first interstitial entry, so the added entry
        // differs only in its page condition, priority and adSwitch.
        off.order = orders.get(0).order;
        off.weight = orders.get(0).weight;
        off.adSwitch = 1;
        orders.add(off);
        homeThenResume();
        // Removed before the last resume, which could show if the blocked press were still
        // pending; the empty list then shows the press was used up.
        orders.remove(off);
        AdRuntimeState.lastAdTime = 0;
        game.pause().resume();
        SdkTestSupport.idle();
        assertTrue(shows.isEmpty());
    }

    /** Whether each of the four types answers ready for the page "main". */
    private static String ready() {
        // The answers come in the order interstitial, video, banner, native, so with only natives
        // off the string reads "true true true false".
        return AdsAgent.isInterstitialAvailable("main") + " " + AdsAgent.isVideoReady("main") + " "
                + AdsAgent.isBannerReady("main") + " " + AdsAgent.isNativeReady("main");
    }

    @Test
    public void adsOffOfferAndShowNothingUntilTurnedOn() {
        launch();
        SDKMethod activity = game.get();
        // Events from launch are dropped, so the empty check below sees only the calls made with
        // ads off.
        DataAgent.adEvents.clear();
        AdsAgent.setAdsEnabled(false);
        assertEquals("false false false false", ready());
        // The three _invokeNative calls and the direct banner and native shows below are all made
        // with ads off, and none may log an ad event.
        activity._invokeNative(1048578, "main");
        activity._invokeNative(2097154, "");
        activity._invokeNative(6291458, "");
        AdsAgent.showBannerBottom(activity);
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        SdkTestSupport.idle();
        assertEquals("[]", DataAgent.adEvents.keySet().toString());
        AdsAgent.setAdsEnabled(true);
        // Expected straight after re-enabling, with no idle in between.
        assertEquals("true true true true", ready());
    }

    @Test
    public void nativesOffLeaveTheOtherTypes() {
        launch();
        // a Facebook native ad is held for the game to draw, and the strategy weights Facebook too
        AdOrder facebook = new AdOrder();
        facebook.weight = "adcolony:1,facebook:1";
        AdStrategyManager.getInstance().pageStrategies.get("native").set(0, facebook);
        AdData fb = new AdData("facebook", "native");
        fb.adId = "fb1";
        // Held through the tracker with the default listener; the idle lets the registration's
        // events happen before the map is cleared.
        NativeAdTracker.getInstance().register(fb, AdsAgent.defaultListener);
        SdkTestSupport.idle();
        DataAgent.adEvents.clear();

        AdsAgent.setNativeEnabled(false);
        // By position, interstitial, video and banner stay ready and only native turns false.
        assertEquals("true true true false", ready());
        // The held Facebook ad is not handed out while natives are off.
        assertTrue(AdsAgent.getNativeAds(1).isEmpty());
        AdsAgent.showNative(game.get(), 0, 0, 300, 250, "main");
        AdsAgent.showNativeInto(new LinearLayout(game.get()), 0, "main");
        SdkTestSupport.idle();
        // Neither show path, the placed view nor the one into a layout, may log native:show.
        assertNull(DataAgent.adEvents.get("native:show"));
        AdsAgent.setNativeEnabled(true);
        assertEquals("true true true true", ready());
        // Turning natives back on offers the held ad again, with no idle in between.
        assertEquals(1, AdsAgent.getNativeAds(1).size());
    }

    @Test
    public void settingsChangeWhatTheirReadersDo() {
        launch();
        // Drops earlier logs so getLogsForTag sees only the two debug lines below.
        ShadowLog.clear();
        AdsAgent.setLogEnabled(false);
        AdLog.debug("quiet");
        assertTrue(ShadowLog.getLogsForTag("AdsLog").isEmpty());
        AdsAgent.setLogEnabled(true);
        AdLog.debug("heard");
        assertEquals("heard", ShadowLog.getLogsForTag("AdsLog").get(0).msg);

        // With switch-in off, a full home press and resume leave shows empty.
        AdsAgent.setSwitchInEnabled(false);
        homeThenResume();
        assertTrue(shows.isEmpty());
    }
}
