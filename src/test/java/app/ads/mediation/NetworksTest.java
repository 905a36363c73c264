/*
 * Builds one strategy that names every known ad type and network, starts the adapters under it,
 * and then checks each network in turn. Every network must report ready. Interstitial and video
 * networks must also be shown and must report their events through a shared listener. Failures are
 * collected in a list rather than asserted one by one, so a single run names every network that
 * fails.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.magicseven.lib.ads.model.AdBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every adapter AdCore knows loads, reports ready, shows and reports its events through its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    /** type, network, the id in the form the adapter reads. */
    private static final String[][] NETWORKS = {
            {"interstitial", "adcolony", "app0000000001_vz0000000001"},
            {"interstitial", "admob_adcolony", "unit1_app0000000001_vz0000000001_vz0000000002"},
            {"interstitial", "admob_facebook", "unit2"},
            {"interstitial", "admob_applovin", "unit3"},
            {"interstitial", "admob_vungle", "unit4_vpi1_vpi2"},
            {"interstitial", "nvungle", "vapp_vint"},
            {"interstitial", "alnative", "al1"},
            {"interstitial", "dunative", "101"},
            {"video", "adcolony", "app0000000001_vz0000000003"},
            {"video", "admob_facebook", "unit5"},
            {"video", "admob_adcolony", "unit6_app0000000001_vz0000000001_vz0000000003"},
            {"video", "admob_unity", "unit7"},
            {"video", "admob_vungle", "unit8_vpv1"},
            {"video", "admob_applovin", "unit9"},
            {"video", "unity", "1000001"},
            {"video", "nvungle", "vapp_vvid"},
            {"video", "duapps", "102"},
            {"banner", "admob", "unit10"},
            {"banner", "adcolony", "app0000000001_vz0000000002"},
            {"banner", "applovin", "al2"},
            {"banner", "fbnative", "fb1"},
            {"native", "adcolony", "app0000000001_vz0000000002"},
            {"offer", "tapjoy", "tapjoy0000000001"},
    };

    @Test
    public void everyNetworkLoadsShowsAndReportsItsEvents() throws Exception {
        ActivityController<SDKMethod> controller = SdkTestSupport.launch();
        final List<String> events = new ArrayList<String>();
        AdsAgent.setAdListener(new BaseAdListener() {
            public void onAdShow(AdBase ad) {
                events.add(ad.type + ":" + ad.name + ":show");
            }

            public void onAdClosed(AdBase ad) {
                events.add(ad.type + ":" + ad.name + ":close");
            }

            public void onRewarded(AdBase ad) {
                events.add(ad.type + ":" + ad.name + ":reward");
            }
        });
        // ids maps type to network to "default:" plus the id; strategy gives each type one
        // unconditioned entry whose weight lists all its networks.
        JSONObject ids = new JSONObject();
        JSONObject strategy = new JSONObject();
        for (String[] n : NETWORKS) {
            if (!ids.has(n[0])) {
                ids.put(n[0], new JSONObject());
                // Created the first time a type appears in the table, with an empty weight that
                // the loop then appends to.
                strategy.put(n[0], new JSONObject("{\"base\":[{\"condition\":\"\",\"priority\":1,\"weight\":\"\"}]}"));
            }
            ids.getJSONObject(n[0]).put(n[1], "default:" + n[2]);
            JSONObject order = strategy.getJSONObject(n[0]).getJSONArray("base").getJSONObject(0);
            // Each network adds "name:1," to the weight. After the first two interstitial rows it
            // reads "adcolony:1,admob_adcolony:1,", trailing comma included.
            order.put("weight", order.getString("weight") + n[1] + ":1,");
        }
        AdStrategyManager.getInstance().loadStrategy(new JSONObject().put("id", ids).put("strategy", strategy));
        // Re-initialises the adapters with the combined strategy; the idle below lets every load
        // complete before the checks.
        AdCore.init();
        SdkTestSupport.idle();

        List<String> failures = new ArrayList<String>();
        for (String[] n : NETWORKS) {
            String key = n[0] + ":" + n[1];
            AdLoadInfo adapter = AdCore.getAdapter(n[0], n[1]);
            // A missing adapter and one that has not loaded count as the same failure, and the
            // show steps are skipped for it.
            if (adapter == null || !AdCore.isReady(adapter, n[0])) {
                failures.add(key + " not ready");
                continue;
            }
            // Banner, native and offer networks are only checked for readiness.
            if (!n[0].equals("interstitial") && !n[0].equals("video")) continue;
            // Cleared per network so events from an earlier show cannot satisfy this one's checks.
            events.clear();
            if (n[0].equals("interstitial")) {
                // Through InterstitialManager, so hideInterstitial closes the ads the SDK draws itself.
                InterstitialManager.getInstance().show(adapter, "main");
                SdkTestSupport.idle();
                AdsAgent.hideInterstitial(controller.get());
            } else {
                AdCore.show(adapter, n[0], "main");
            }
            SdkTestSupport.idle();
            // Video must also report a reward between show and close; interstitials need only show
            // and close.
            for (String event : n[0].equals("video") ? new String[]{"show", "reward", "close"} : new String[]{"show", "close"}) {
                if (!events.contains(key + ":" + event)) failures.add(key + " no " + event + " " + events);
            }
        }
        // Compared as a string so a failure prints the whole list of what went wrong.
        assertEquals("[]", failures.toString());
    }
}
