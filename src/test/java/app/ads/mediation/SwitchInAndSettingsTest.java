package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.model.AdBase;
import com.magicseven.lib.ads.model.AdData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 13 and 17: the switch-in interstitial after the home key, and the AdsAgent settings. */
@RunWith(RobolectricTestRunner.class)
public class SwitchInAndSettingsTest {
    private final List<String> shows = new ArrayList<String>();
    private ActivityController<SDKMethod> game;

    /** Launches the game; the listener set through AdsAgent records the pages of interstitial shows. */
    private void launch() {
        game = SdkTestSupport.launch();
        AdsAgent.setAdListener(new BaseAdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                if ("interstitial".equals(ad.type)) shows.add(((AdData) ad).page);
            }
        });
    }

    /** Home, then back to the game, past the delay of any earlier ad. */
    private void homeThenResume() {
        AdRuntimeState.lastAdTime = 0;
        game.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        SdkTestSupport.idle();
        game.pause().resume();
        SdkTestSupport.idle();
    }

    @Test
    public void homeThenResumeShowsSwitchInOnce() {
        launch();
        homeThenResume();
        assertEquals("[switchin]", shows.toString());
        AdRuntimeState.lastAdTime = 0;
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
        off.order = orders.get(0).order;
        off.weight = orders.get(0).weight;
        off.adSwitch = 1;
        orders.add(off);
        homeThenResume();
        orders.remove(off);
        AdRuntimeState.lastAdTime = 0;
        game.pause().resume();
        SdkTestSupport.idle();
        assertTrue(shows.isEmpty());
    }

    @Test
    public void settingsChangeWhatTheirReadersDo() {
        launch();
        AdStrategyManager m = AdStrategyManager.getInstance();
        // native: a Facebook native ad is held and the strategy weights Facebook
        AdOrder facebook = new AdOrder();
        facebook.weight = "facebook:1";
        List<AdOrder> nativeOrders = m.pageStrategies.put("native", new ArrayList<AdOrder>(Arrays.asList(facebook)));
        AdData fb = new AdData("facebook", "native");
        fb.adId = "fb1";
        NativeAdTracker.getInstance().register(fb, AdsAgent.defaultListener);
        SdkTestSupport.idle();

        AdsAgent.setAdsEnabled(false);
        assertNull(m.pickWeightedAd("interstitial", "main"));
        assertTrue(AdsAgent.getNativeAds(1).isEmpty());
        AdsAgent.setAdsEnabled(true);
        assertNotNull(m.pickWeightedAd("interstitial", "main"));
        assertEquals(1, AdsAgent.getNativeAds(1).size());
        m.pageStrategies.put("native", nativeOrders);

        ShadowLog.clear();
        AdsAgent.setLogEnabled(false);
        AdLog.debug("quiet");
        assertTrue(ShadowLog.getLogsForTag("AdsLog").isEmpty());
        AdsAgent.setLogEnabled(true);
        AdLog.debug("heard");
        assertEquals("heard", ShadowLog.getLogsForTag("AdsLog").get(0).msg);

        AdsAgent.setSwitchInEnabled(false);
        homeThenResume();
        assertTrue(shows.isEmpty());
    }
}
