/*
 * Tests the interstitial path end to end on a launched game: which ad is shown, what happens to
 * the banner and native ad around it, and the limits that stop a show. Each test calls launch
 * first, which puts a banner and a native ad on screen and then attaches a Recorder. Events from
 * launch are therefore never counted. After that, a test changes static config or readiness flags
 * and triggers a show. The main-thread looper is drained through SdkTestSupport before each
 * assertion, because shows and closes are posted rather than run inline.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.R;
import com.magicseven.lib.ads.model.AdBase;
import com.magicseven.lib.data.DataAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** _invokeNative(1048578, page) shows the interstitial the strategy picks, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialJobTest {
    private SDKMethod game;

    /** The interstitial events, with whether banner and native were on screen at each show. */
    static final class Recorder extends BaseAdListener {
        /**
         * Filled in call order, so toString gives a stable string like "[show x banner=false
         * native=false, close x]" that tests compare whole.
         */
        final List<String> events = new ArrayList<String>();

        @Override
        public void onAdShow(AdBase ad) {
            // Only interstitial shows are recorded, but closes of every type are. A close from
            // another ad type would still change the count.
            if ("interstitial".equals(ad.type)) {
                // Screen state is read at the moment of the show, so this records whether the
                // mutex rules removed the banner and native ad before the interstitial appeared.
                events.add("show " + ad.name + " banner=" + onScreen(banner()) + " native=" + onScreen(nativeView()));
            }
        }

        @Override
        public void onAdClosed(AdBase ad) {
            events.add("close " + ad.name);
        }
    }

    private static View banner() {
        return AdMobBannerAdapter.getInstance().getBannerView();
    }

    private static View nativeView() {
        return AdColonyNativeAdapter.getInstance().getView();
    }

    /**
     * A view counts as on screen only when it exists and is attached to a window. A detached or
     * never-created view reads false.
     */
    private static boolean onScreen(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /**
     * The banner and native ad are shown before the listener is attached, so later assertions can
     * see them removed and restored without the launch's own events in the record.
     */
    private Recorder launch() {
        game = SdkTestSupport.launch().get();
        AdsAgent.showBannerBottom(game);
        AdsAgent.showNative(game, 0, 0, 300, 250, "main");
        SdkTestSupport.idle();
        // Guards the precondition that both ads really are on screen; without it, a later
        // "banner=false" would prove nothing about the mutex.
        assertTrue(onScreen(banner()) && onScreen(nativeView()));
        Recorder recorder = new Recorder();
        AdsAgent.setAdListener(recorder);
        return recorder;
    }

    @Test
    public void mainPageShowsPickedNetworkThenRestoresAndReloads() {
        Recorder recorder = launch();
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
        assertEquals("[show admob_facebook banner=false native=false, close admob_facebook]", recorder.events.toString());
        // The native ad is already back right after the close, while the banner is not. The two
        // are restored on different schedules.
        assertTrue(onScreen(nativeView()));
        assertFalse(onScreen(banner()));
        // Advances the paused looper clock by three seconds so a delayed banner restore can run.
        SdkTestSupport.idleFor(3000);
        assertTrue(onScreen(banner()));
        // The network that just showed has already reloaded by this point.
        assertTrue(AdMobInterstitialAd.getInstance().isReady());

        // The second show comes within the delay window, because lastAdTime is left as the first
        // show set it. The count staying at 2 proves it was refused.
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
        assertEquals(2, recorder.events.size());
    }

    @Test
    public void mutexOffLeavesBannerAndNative() {
        Recorder recorder = launch();
        // With both mutex settings at 0, the show leaves the banner and native ad alone, so the
        // recorded line reads true for both.
        RemoteConfig.getInstance().bannerInterstitialMutex = 0;
        RemoteConfig.getInstance().nativeInterstitialMutex = 0;
        AdsAgent.showInterstitialAt("main", 0);
        SdkTestSupport.idle();
        assertEquals("show admob_facebook banner=true native=true", recorder.events.get(0));
    }

    @Test
    public void dailyLimitCountsPerPage() {
        Recorder recorder = launch();
        // A limit of "1" for "main" lets the first show through and refuses the second.
        RemoteConfig.getInstance().interstitialLimits.put("main", "1");
        AdsAgent.showInterstitialAt("main", 0);
        SdkTestSupport.idle();
        // Clears the time of the last ad so the delay window cannot be what blocks the second
        // show; only the page limit can.
        AdRuntimeState.lastAdTime = 0;
        AdsAgent.showInterstitialAt("main", 0);
        SdkTestSupport.idle();
        assertEquals(2, recorder.events.size());
        // a page without a limit still shows
        AdRuntimeState.lastAdTime = 0;
        // Events go from 2 to 4, one show and one close, because "pause" has no entry in the
        // limits map.
        AdsAgent.showInterstitialAt("pause", 0);
        SdkTestSupport.idle();
        assertEquals(4, recorder.events.size());
    }

    @Test
    public void delayHoldsOnlyInItsWindowAndInForeground() {
        launch();
        // A show 29 seconds ago is still inside the window and 31 seconds ago is outside, so the
        // boundary lies between them. While delayed, the manager also reports not ready.
        AdRuntimeState.lastAdTime = System.currentTimeMillis() - 29000;
        assertTrue(AdsAgent.isDelayed());
        assertFalse(InterstitialManager.getInstance().isReady("main"));
        // The delay applies only while the app is in the foreground. The flag is restored before
        // the next check so only the time changes there.
        AppContext.lifecycle.foreground = false;
        assertFalse(AdsAgent.isDelayed());
        AppContext.lifecycle.foreground = true;
        AdRuntimeState.lastAdTime = System.currentTimeMillis() - 31000;
        assertFalse(AdsAgent.isDelayed());
    }

    @Test
    public void pickFallsBackToNextReadyNetwork() {
        Recorder recorder = launch();
        // With the first network marked not ready, the pick moves on to the next ready one instead
        // of showing nothing.
        AdMobInterstitialAd.getInstance().ready = false;
        AdsAgent.showInterstitialAt("main", 0);
        SdkTestSupport.idle();
        assertTrue(recorder.events.get(0).startsWith("show adcolony"));
        // nothing ready anywhere: nothing shows
        AdRuntimeState.lastAdTime = 0;
        AdMobInterstitialAd.getInstance().ready = false;
        AdColonyInterstitialAdapter.getInstance().loaded = false;
        AdsAgent.showInterstitialAt("main", 0);
        SdkTestSupport.idle();
        assertEquals(2, recorder.events.size());
    }

    @Test
    public void playerClosingTheNativeInterstitialReportsOneClose() throws Exception {
        Recorder recorder = launch();
        // Leaves "alnative" as the only interstitial network, so the show puts up the interstitial
        // the SDK draws itself in a dialog.
        SdkTestSupport.useOnly("interstitial", "alnative", "al1");
        // Cleared after launch and setup so the count below comes from this one show and close.
        DataAgent.adEvents.clear();
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
        // Clicks the close view inside the latest dialog, the way a player would close it.
        ShadowDialog.getLatestDialog().findViewById(R.id.magicseven_nativeAdClose).performClick();
        SdkTestSupport.idle();
        assertEquals("[show alnative banner=false native=false, close alnative]", recorder.events.toString());
        // A count of exactly 1 shows that the player's close is tracked once, not once by the
        // dialog and again by the listener.
        assertEquals(Integer.valueOf(1), DataAgent.adEvents.get("interstitial:close"));
    }
}
