/*
 * Robolectric tests that launch the game activity and watch where the configured banner sits in
 * its content view. They follow it as interstitials open and close, and as the game hides it. They
 * switch RemoteConfig.bannerInterstitialMutex and restore it to 1, and swap the banner network
 * through SdkTestSupport.useOnly.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.model.AdBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner, and the banner/interstitial mutex of DefaultAdListener. */
@RunWith(RobolectricTestRunner.class)
public class BannerJobTest {
    /**
     * Returned when the banner is absent; -1 equals neither Gravity.TOP nor Gravity.BOTTOM.
     */
    private static final int GONE = -1;

    /** The gravity of the configured (AdMob) banner in the game's window, GONE when it is not there. */
    private static int banner(SDKMethod game) {
        // The banner sits in a wrapper whose layout params carry the gravity, and it counts as
        // shown only while that wrapper is a direct child of the content view.
        View banner = AdMobBannerAdapter.getInstance().getBannerView();
        ViewGroup box = banner == null ? null : (ViewGroup) banner.getParent();
        if (box == null || box.getParent() != game.findViewById(android.R.id.content)) return GONE;
        return ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity;
    }

    private static void interstitial(SDKMethod game) {
        // Resetting lastAdTime before each show keeps one interstitial's time from affecting the
        // next.
        AdRuntimeState.lastAdTime = 0;
        game._invokeNative(1048578, "main");
        SdkTestSupport.idle();
    }

    @Test
    public void bannerAtBottomLeavesForAnInterstitialAndHides() {
        SDKMethod game = SdkTestSupport.launch().get();
        // The launched game has the AdMob banner loaded for the banner page.
        assertTrue(AdsAgent.isBannerReady("banner"));

        AdsAgent.showBannerBottom(game);
        SdkTestSupport.idle();
        assertEquals(Gravity.BOTTOM, banner(game));

        // With the mutex on, the interstitial takes the banner down, and the banner returns at the
        // bottom 3000 ms later.
        interstitial(game);
        assertEquals(GONE, banner(game));
        SdkTestSupport.idleFor(3000);
        assertEquals(Gravity.BOTTOM, banner(game));

        AdsAgent.hideBanner(game);
        SdkTestSupport.idle();
        assertEquals(GONE, banner(game));
    }

    @Test
    public void hiddenBannerStaysHiddenAndASecondInterstitialPostponesTheReturn() {
        SDKMethod game = SdkTestSupport.launch().get();
        AdsAgent.showBanner(game, Gravity.TOP);
        SdkTestSupport.idle();
        assertEquals(Gravity.TOP, banner(game));

        // A second interstitial within the 3 s cancels the first close's return.
        interstitial(game);
        // Timeline: the first interstitial comes at 0 and the second at 2000. At 3500 the banner
        // is still gone. At 5000, 3000 ms after the second, it is back at the top.
        SdkTestSupport.idleFor(2000);
        interstitial(game);
        SdkTestSupport.idleFor(1500);
        assertEquals(GONE, banner(game));
        SdkTestSupport.idleFor(1500);
        assertEquals(Gravity.TOP, banner(game));

        // Without the mutex the banner stays.
        RemoteConfig.getInstance().bannerInterstitialMutex = 0;
        // With the mutex at 0, the banner is untouched even right after the interstitial.
        interstitial(game);
        assertEquals(Gravity.TOP, banner(game));

        // A banner the game hid does not come back after an interstitial.
        RemoteConfig.getInstance().bannerInterstitialMutex = 1;
        AdsAgent.hideBanner(game);
        SdkTestSupport.idle();
        // A banner the game hid before the interstitial stays gone after the full 3000 ms.
        interstitial(game);
        SdkTestSupport.idleFor(3000);
        assertEquals(GONE, banner(game));
    }

    @Test
    public void noBannerWhenTheConfiguredNetworkDidNotLoad() throws Exception {
        SDKMethod game = SdkTestSupport.launch().get();
        // An AdColony banner whose id lacks the zone fails to load; the loaded AdMob banner is not named.
        SdkTestSupport.useOnly("banner", "adcolony", "app1_");
        // isBannerReady follows the configured network, so the loaded AdMob banner does not count.
        assertFalse(AdsAgent.isBannerReady("banner"));

        ViewGroup content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();
        AdsAgent.showBannerBottom(game);
        SdkTestSupport.idle();
        // Showing then adds nothing to the content view.
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void appLovinBannerShowIsReportedOnceAndHidingClosesNothing() throws Exception {
        SDKMethod game = SdkTestSupport.launch().get();
        SdkTestSupport.useOnly("banner", "applovin", "al2");
        // Records only show and close events, so the list shows both how many of each arrive and
        // in what order.
        final List<String> events = new ArrayList<String>();
        AdsAgent.setAdListener(new BaseAdListener() {
            public void onAdShow(AdBase ad) { events.add("show " + ad.name); }
            public void onAdClosed(AdBase ad) { events.add("close " + ad.name); }
        });
        AdsAgent.showBannerBottom(game);
        SdkTestSupport.idle();
        // Hiding would append a close event if one were sent; the list must hold exactly one show.
        AdsAgent.hideBanner(game);
        SdkTestSupport.idle();
        assertEquals("[show applovin]", events.toString());
    }
}
