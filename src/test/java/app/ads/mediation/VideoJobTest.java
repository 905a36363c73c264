/*
 * Robolectric tests of rewarded video as Unity drives it. The game receives _invokeNative calls
 * 2097153 and 2097154, and each answer goes back to Unity as a
 * MetaUnity.invokeMetaCallback(id,result) message, which SdkTestSupport.lastUnityMessage returns.
 * Tests limit which networks may serve video, either with SdkTestSupport.useOnly or by passing a
 * strategy JSON to AdStrategyManager.loadStrategy. They then read readiness from the network
 * singletons or record shows through an AdsAgent listener. Main-looper work runs through
 * SdkTestSupport.idle or one task at a time, so the order of posted callbacks decides what each
 * assertion sees.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.model.AdBase;
import com.magicseven.lib.ads.model.AdData;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rewarded video: Unity asks for a video, shows it and hears the reward or the failure. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {
    /**
     * Every message to Unity starts with this prefix; a full one reads
     * MetaUnity.invokeMetaCallback(2097154,true).
     */
    private static final String TO_UNITY = "MetaUnity.invokeMetaCallback(";

    @Test
    public void unityAsksShowsAndIsRewarded() {
        SDKMethod game = SdkTestSupport.launch().get();
        game._invokeNative(2097153, "");
        // This answer is expected straight after the call, before any looper task runs.
        assertEquals(TO_UNITY + "2097153,true)", SdkTestSupport.lastUnityMessage());
        game._invokeNative(2097154, "");
        // The show completes only once the main looper runs, so the answer is read after the idle.
        SdkTestSupport.idle();
        assertEquals(TO_UNITY + "2097154,true)", SdkTestSupport.lastUnityMessage());

        // A Unity video the player skips is not rewarded.
        UnityPlayer.messages.clear();
        // The finish callback is called directly; the cleared message list staying empty means a
        // skip sends Unity nothing, not even a false.
        UnityAdsNetwork.getInstance().unityListener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void aDestroyedScreensVideoIsNotOfferedAndTheNextScreenLoadsAnother() throws Exception {
        ActivityController<SDKMethod> first = SdkTestSupport.launch();
        // Limits video to the one network and unit id given, so readiness below depends on that
        // network alone.
        SdkTestSupport.useOnly("video", "admob_vungle", "unit8_vpv1");
        AdMobVungleRewardedVideoNetwork vungle = AdMobVungleRewardedVideoNetwork.getInstance();
        assertTrue(vungle.isReady());
        first.pause().stop().destroy();
        // Destroying the first activity leaves neither the Vungle network nor the AdMob rewarded
        // adapter ready.
        assertFalse(vungle.isReady());
        assertFalse(AdMobRewardedVideoAdapter.getInstance().isReady());

        // A second SDKMethod is built directly, and the restriction is set again for it before
        // Unity asks it to show.
        SDKMethod game = Robolectric.buildActivity(SDKMethod.class).setup().get();
        SdkTestSupport.useOnly("video", "admob_vungle", "unit8_vpv1");
        game._invokeNative(2097154, "");
        SdkTestSupport.idle();
        // A true answer means the new activity loaded a video of its own and showed it.
        assertEquals(TO_UNITY + "2097154,true)", SdkTestSupport.lastUnityMessage());
    }

    @Test
    public void notReadyPickFallsBackNoVideoReloadsAndErrorsReachUnity() throws Exception {
        SDKMethod game = SdkTestSupport.launch().get();
        AdMobRewardedVideoAdapter admob = AdMobRewardedVideoAdapter.getInstance();
        AdStrategyManager m = AdStrategyManager.getInstance();
        // the strategy picks unity first, but its zone has no ad: the next weighted network shows
        m.loadStrategy(new JSONObject().put("id", m.adIds).put("strategy", new JSONObject(
                "{\"video\":{\"base\":[{\"order\":\"unity\",\"weight\":\"unity:1,admob_adcolony:1\"}]}}")));
        // A zone id of a single space; the lines below expect the first pick to have no ad with
        // it.
        AdConfig2.zoneId = " ";
        game._invokeNative(2097153, "");
        // Still true, because another network weighted in the same entry has a video.
        assertEquals(TO_UNITY + "2097153,true)", SdkTestSupport.lastUnityMessage());
        game._invokeNative(2097154, "");
        // Runs only the first posted task, so the show happens but nothing queued after it does;
        // the just-used admob_adcolony has no video yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(TO_UNITY + "2097154,true)", SdkTestSupport.lastUnityMessage());
        assertFalse(admob.isReady());
        // no video to show: false, and the check loads the shown video again
        game._invokeNative(2097153, "");
        // With that video used and nothing reloaded, the check answers false.
        assertEquals(TO_UNITY + "2097153,false)", SdkTestSupport.lastUnityMessage());
        SdkTestSupport.idle();
        // The idle completes the load that the false check started.
        assertTrue(admob.isReady());
        // a video that fails to load is an error the game hears as 2097154,false
        AdData noFill = new AdData("admob_adcolony", "video");
        noFill.adId = "";
        // Loaded straight on the adapter, outside the strategy; the failure reaches Unity only
        // after the idle.
        admob.loadAd(noFill);
        SdkTestSupport.idle();
        assertEquals(TO_UNITY + "2097154,false)", SdkTestSupport.lastUnityMessage());
    }

    @Test
    public void readinessChecksLeaveTheOrderToTheShows() throws Exception {
        SDKMethod game = SdkTestSupport.launch().get();
        AdStrategyManager m = AdStrategyManager.getInstance();
        m.loadStrategy(new JSONObject().put("id", m.adIds).put("strategy", new JSONObject(
                "{\"video\":{\"base\":[{\"order\":\"unity,admob_adcolony\",\"weight\":\"unity:1,admob_adcolony:1\"}]}}")));
        final List<String> shown = new ArrayList<String>();
        AdsAgent.setAdListener(new BaseAdListener() {
            // Records the network name of every show, whatever its type.
            public void onAdShow(AdBase ad) { shown.add(ad.name); }
        });
        // Each round asks for readiness and then shows. The expected [unity, admob_adcolony] means
        // a show, not a readiness check, moves on to the next network in the order.
        for (int i = 0; i < 2; i++) {
            game._invokeNative(2097153, "");
            game._invokeNative(2097154, "");
            SdkTestSupport.idle();
        }
        assertEquals("[unity, admob_adcolony]", shown.toString());
    }
}
