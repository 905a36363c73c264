/*
 * Robolectric tests that launch SDKMethod as Android would and check what the SDK does with its
 * shipped config. They cover which ads load and become ready, and how pause, resume and destroy
 * reach the AdMob banner and the screen wake lock. They also check how a second screen shares
 * adapters, how a type without ids is skipped, how RemoteConfig loads, and how version checks
 * warn. The two shadows swap AdMob's AdView and WebView methods for counters and a flag;
 * instrumentedPackages lets Robolectric shadow the AdMob classes.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.google.android.gms.ads.AdView;
import com.magicseven.lib.ads.model.AdData;

import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWebView;

/** Android launches SDKMethod; the SDK reads its config, loads its ads and follows the lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads",
        shadows = {GameStartTest.ShadowAdView.class, GameStartTest.ShadowDebugWebView.class})
public class GameStartTest {

    /** Counts the lifecycle calls reaching the AdMob banner. */
    @Implements(AdView.class)
    public static class ShadowAdView extends ShadowViewGroup {
        /**
         * Static, so the counts add up across AdView instances; the test that reads them sets them
         * to 0 first.
         */
        static int paused;
        static int resumed;

        @Implementation
        protected void pause() {
            paused++;
        }

        @Implementation
        protected void resume() {
            resumed++;
        }
    }

    /** Whether remote debugging of web contents was ever switched on. */
    @Implements(WebView.class)
    public static class ShadowDebugWebView extends ShadowWebView {
        static boolean debuggingEnabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            // OR-ing keeps the flag true once any call passes true, so a later false cannot hide
            // it.
            debuggingEnabled |= enabled;
        }
    }

    private static void assertAllReady(boolean ready) {
        for (List<AdData> ads : AdStrategyManager.getInstance().pageAds.values()) {
            for (AdData ad : ads) {
                AdLoadInfo adapter = AdCore.getAdapter(ad.type, ad.name);
                // An ad counts as ready only if AdCore has an adapter for its type and name and
                // reports it ready; the failure message names that type and name.
                assertEquals(ad.type + ":" + ad.name, ready, adapter != null && AdCore.isReady(adapter, ad.type));
            }
        }
    }

    @Test
    public void launchLoadsConfiguredAdsAndLifecycleReachesThem() {
        // The counters are static and shared across tests, so they start from 0 here.
        ShadowAdView.paused = ShadowAdView.resumed = 0;
        ActivityController<SDKMethod> game = SdkTestSupport.launch();
        // The first two interstitials keep the order of the shipped config: admob_facebook, then
        // adcolony.
        List<AdData> interstitials = AdStrategyManager.getInstance().pageAds.get("interstitial");
        assertEquals("admob_facebook", interstitials.get(0).name);
        assertEquals("adcolony", interstitials.get(1).name);
        // pageAds holds one list per ad type, five in the shipped config.
        assertEquals(5, AdStrategyManager.getInstance().pageAds.size());
        assertAllReady(true);
        // No toast was shown, so no version check at launch warned.
        assertEquals(0, ShadowToast.shownToastCount());
        // Launch resumes the banner exactly once.
        assertEquals(1, ShadowAdView.resumed);
        // Unity's web views stay closed to remote debugging in a build that is not debuggable.
        assertFalse(ShadowDebugWebView.debuggingEnabled);
        // The wake lock keeping the screen on is held while the game is in front, released on
        // pause, and taken again on resume.
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOn.isHeld());

        game.pause();
        assertEquals(1, ShadowAdView.paused);
        assertFalse(screenOn.isHeld());
        game.resume();
        assertEquals(2, ShadowAdView.resumed);
        assertTrue(screenOn.isHeld());
        // Destroying the only screen leaves the AdMob banner and both AdColony adapters not ready.
        game.pause().stop().destroy();
        assertFalse(AdMobBannerAdapter.getInstance().isReady());
        assertFalse(AdColonyInterstitialAdapter.getInstance().isReady());
        assertFalse(AdColonyNativeAdapter.getInstance().isReady());
    }

    @Test
    public void eachScreenHasItsOwnAdsAndAnOlderScreensDestroyLeavesThem() throws Exception {
        // After the first screen is paused a second one is built, and destroying the first must
        // not take down the adapters the second uses.
        ActivityController<SDKMethod> first = SdkTestSupport.launch();
        // This id has both parts the adcolony banner needs, unlike the app1_ id that fails to load
        // in BannerJobTest.
        SdkTestSupport.useOnly("banner", "adcolony", "app0000000001_vz0000000002");
        AdColonyBannerAdapter colonyBanner = AdColonyBannerAdapter.getInstance();
        AdColonyInterstitialAdapter colony = AdColonyInterstitialAdapter.getInstance();
        assertTrue(colonyBanner.isReady() && colony.isReady());

        // A second screen: its banner request is out, and the first screen's fill is not its own.
        first.pause();
        SDKMethod second = Robolectric.buildActivity(SDKMethod.class).setup().get();
        // Reloading for the second screen drops the earlier fill, so the adapter reports not
        // ready.
        colonyBanner.loadAd(colonyBanner.adData);
        assertFalse(colonyBanner.isReady());

        SdkTestSupport.useOnly("banner", "adcolony", "app0000000001_vz0000000002");
        AdsAgent.showBannerBottom(second);
        SdkTestSupport.idle();
        View banner = colonyBanner.getBannerView();
        assertTrue(banner.getParent() instanceof ViewGroup);
        // The banner keeps its parent, and the interstitial and the AdMob banner stay ready after
        // the older screen is destroyed.
        first.stop().destroy();
        assertTrue(banner.getParent() instanceof ViewGroup);
        assertTrue(colony.isReady());
        assertTrue(AdMobBannerAdapter.getInstance().isReady());
    }

    @Test
    public void aTypeWhoseIdsAreMissingIsSkippedAndTheOthersLoad() throws Exception {
        ActivityController<SDKMethod> game = SdkTestSupport.launch();
        game.pause().stop().destroy();
        // Reads the shipped config asset whole: with \A as delimiter, next() returns the entire
        // stream.
        JSONObject config = new JSONObject(new Scanner(RuntimeEnvironment.getApplication().getAssets()
                .open(RemoteConfig.FILE_NAME), "UTF-8").useDelimiter("\\A").next());
        // With the native ids gone, loadStrategy must skip native while keeping the other types.
        config.getJSONObject("id").remove("native");
        AdStrategyManager.getInstance().loadStrategy(config);
        AdCore.init();
        SdkTestSupport.idle();
        // remove both checks that native is absent and leaves assertAllReady only the types that
        // loaded.
        assertNull(AdStrategyManager.getInstance().pageAds.remove("native"));
        assertAllReady(true);
        // The native adapter, torn down with the game, was not loaded again.
        assertFalse(AdColonyNativeAdapter.getInstance().isReady());
    }

    @Test
    public void configReadsShippedSettingsAndReplacesOldLimits() {
        AppContext.context = RuntimeEnvironment.getApplication();
        RemoteConfig config = RemoteConfig.getInstance();
        // A stale pause limit is set first; after load the map holds only the shipped main:10, so
        // load replaces the limits rather than merging them.
        config.interstitialLimits.put("pause", "2");
        RemoteConfig.load();
        assertEquals(30, config.delaySeconds);
        assertEquals(3, config.closeDelay);
        assertEquals(1, config.nativeInterstitialMutex);
        assertEquals(1, config.bannerInterstitialMutex);
        assertEquals(0, config.bannerNativeMutex);
        assertFalse(config.childDirected);
        assertEquals(Collections.singletonMap("main", "10"), config.interstitialLimits);
        // getAdLimit reports the loaded limit for main.
        assertEquals(10, AdStrategyManager.getInstance().getAdLimit("interstitial", "main"));
    }

    @Test
    public void versionCheckToastsOnlyOnMismatch() {
        AppContext.app = RuntimeEnvironment.getApplication();
        // Equal versions pass, and a BuildConfig class that cannot be found is skipped; neither
        // shows a toast.
        AdLoadInfo.checkVersion("4.26.1", "4.26.1", "facebook");
        AdLoadInfo.checkVersion("app.ads.mediation.NoSuchBuildConfig", "VERSION_NAME", "1.0", "none");
        SdkTestSupport.idle();
        assertNull(ShadowToast.getLatestToast());

        // A class that is found but whose VERSION_NAME differs from 2.0.9 shows exactly one toast
        // naming the network and the expected version.
        AdLoadInfo.checkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "2.0.9", "unity");
        SdkTestSupport.idle();
        assertEquals("unity Ad SDK Version Error! You should use!2.0.9", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
