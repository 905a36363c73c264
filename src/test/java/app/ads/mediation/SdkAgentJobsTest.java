/*
 * Tests several of the game's native calls and the ad event tracking. Each test launches the game
 * and makes a _invokeNative call or a listener call. It then checks the messages sent to
 * UnityPlayer, the strategy entry picked, or the counts in DataAgent.adEvents. Answers to the game
 * arrive as TO_UNITY plus "code,value)", so assertions compare whole message strings.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.SDKAgent;
import com.magicseven.lib.ads.model.AdData;
import com.magicseven.lib.data.DataAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offer wall, level, init plugin, task reward and ad event tracking. */
@RunWith(RobolectricTestRunner.class)
public class SdkAgentJobsTest {
    private static final String TO_UNITY = "MetaUnity.invokeMetaCallback(";

    @Test
    public void offerAnswersShowsAndIsRequestedAgain() {
        SDKMethod game = SdkTestSupport.launch().get();
        game._invokeNative(6291457, "");
        // Right after launch the offer query answers true.
        assertEquals(TO_UNITY + "6291457,true)", SdkTestSupport.lastUnityMessage());
        game._invokeNative(6291458, "");
        SdkTestSupport.idle();
        // The show is tracked as one offer show.
        assertEquals(Integer.valueOf(1), DataAgent.adEvents.get("offer:show"));
        // the shown placement has no content until it is requested again
        game._invokeNative(6291457, "");
        assertEquals(TO_UNITY + "6291457,false)", SdkTestSupport.lastUnityMessage());
        // Runs the new request the show started, after which the query answers true again.
        SdkTestSupport.idle();
        game._invokeNative(6291457, "");
        assertEquals(TO_UNITY + "6291457,true)", SdkTestSupport.lastUnityMessage());
    }

    @Test
    public void levelChoosesTheConditionedStrategyEntry() throws Exception {
        SDKMethod game = SdkTestSupport.launch().get();
        AdStrategyManager m = AdStrategyManager.getInstance();
        // Reuses the current ids and replaces only the strategy, so both networks keep their
        // loaded ads. Two entries are conditioned on level 2 and level 3, with no priority between
        // them.
        m.loadStrategy(new JSONObject().put("id", m.adIds).put("strategy", new JSONObject(
                "{\"video\":{\"base\":[{\"condition\":\"level:2\",\"weight\":\"unity:1\"},"
                        + "{\"condition\":\"level:3\",\"weight\":\"admob_adcolony:1\"}]}}")));
        // The level is passed as a string; afterwards the "main" video pick follows the entry
        // whose level condition matches.
        game._invokeNative(11534338, "2");
        assertEquals("unity", m.getAd("video", "main").name);
        game._invokeNative(11534338, "3");
        assertEquals("admob_adcolony", m.getAd("video", "main").name);
    }

    @Test
    public void initPluginAnswersTrue() {
        SdkTestSupport.launch().get()._invokeNative(1118481, "");
        assertEquals(TO_UNITY + "1118481,true)", SdkTestSupport.lastUnityMessage());
    }

    @Test
    public void owedTaskRewardIsPaidOnceToUnity() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("magicseven_task", Context.MODE_PRIVATE);
        // commit writes synchronously, so the owed reward is stored before the launch reads it.
        prefs.edit().putInt("reward", 5).commit();
        String paid = TO_UNITY + "6291461,5)";
        SdkTestSupport.launch();
        // Launch pays the owed 5 exactly once.
        assertEquals(1, Collections.frequency(UnityPlayer.messages, paid));
        SDKAgent.exeActiveTaskReward();
        // A second call pays nothing, so the owed amount was cleared after the first payment.
        assertEquals(1, Collections.frequency(UnityPlayer.messages, paid));
    }

    @Test
    public void nonSelfAdEventsTracked() {
        SdkTestSupport.launch();
        DataAgent.adEvents.clear();
        // Events from the "fine_adboost" network are not tracked.
        AdsAgent.defaultListener.onAdClicked(new AdData("fine_adboost", "banner"));
        assertTrue(DataAgent.adEvents.isEmpty());
        AdsAgent.defaultListener.onAdClicked(new AdData("admob", "banner"));
        // Any other network's click is counted under "type:action"; singletonMap also proves it is
        // the only entry.
        assertEquals(Collections.singletonMap("banner:click", 1), DataAgent.adEvents);
    }
}
