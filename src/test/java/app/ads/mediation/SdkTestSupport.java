/*
 * Launches the game activity under Robolectric and drives its main looper for the tests. The SDK's
 * many static fields outlive a test, so launch resets each one it knows, then builds the activity
 * through setup and drains the looper so startup loads finish. useOnly swaps in a one-network
 * strategy mid-test, idle and idleFor run posted work, and lastUnityMessage reads the newest
 * message sent to UnityPlayer.
 */
package app.ads.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.data.DataAgent;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game as Android starts it, for the tests. The SDK keeps static state, which outlives a
 * test under Robolectric: launch clears what one test leaves for the next.
 */
final class SdkTestSupport {
    private SdkTestSupport() {
    }

    /** Launches SDKMethod as Android does and lets the ads load. */
    static ActivityController<SDKMethod> launch() {
        // Clearing the last ad time means no test starts inside the interstitial delay window.
        AdRuntimeState.lastAdTime = 0;
        AdsAgent.homeShown = false;
        AdsAgent.defaultListener.listener = null;
        InterstitialManager.shown = false;
        NativeManager.showing = false;
        AdCore.currentPage = null;
        FamilyPolicy.level = 0;
        AdSettings.adsEnabled = true;
        AdSettings.nativeEnabled = true;
        AdSettings.switchInEnabled = true;
        AdSettings.logEnabled = true;
        AdConfig2.zoneId = null;
        AppContext.context = null;
        // Cleared so strategy picks do not continue an order left by the previous test.
        AdStrategyManager.getInstance().orderIndexByType.clear();
        // a load a previous test left pending never answers: the looper is reset between tests
        AdMobRewardedVideoAdapter.getInstance().loading = false;
        TapjoyAdNetwork.getInstance().loading = false;
        NativeAdTracker.getInstance().loadingAd = null;
        AdmobAdManager.getInstance().loading = false;
        BatmobiAdManager.getInstance().loading = false;
        UnityPlayer.messages.clear();
        DataAgent.adEvents.clear();
        // All resets come before this line because setup runs the activity's create and resume,
        // which read this state.
        ActivityController<SDKMethod> controller = Robolectric.buildActivity(SDKMethod.class).setup();
        // Startup posts its loads to the main looper, so they only finish once it is drained.
        idle();
        return controller;
    }

    /** Loads a strategy that names only this network, with its id, for the type, and lets it load. */
    static void useOnly(String type, String network, String id) throws Exception {
        // One unconditioned priority 1 entry with weight "network:1" makes that network the only
        // choice for the type.
        AdStrategyManager.getInstance().loadStrategy(new JSONObject()
                .put("id", new JSONObject().put(type, new JSONObject().put(network, "default:" + id)))
                .put("strategy", new JSONObject().put(type, new JSONObject(
                        "{\"base\":[{\"condition\":\"\",\"priority\":1,\"weight\":\"" + network + ":1\"}]}"))));
        // Re-initialises the adapters so they load under the new strategy; without it they would
        // keep the old one.
        AdCore.init();
        idle();
    }

    /** Runs what is posted on the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock by millis and runs what becomes due, for work posted with a
     * delay.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The last message the game received, "object.method(message)". */
    static String lastUnityMessage() {
        // Returns null when nothing has been sent, instead of failing on an empty list.
        return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }
}
