/*
 * Unit tests that feed AdStrategyManager strategy JSON built around one fixed id table, then check
 * the ads, limits and settings it derives. The manager and RemoteConfig are singletons, so reset
 * clears every field a test may set before each run. load wraps the ids and a strategy into one
 * config. The tests then query getAd, pickWeightedAd, getAdLimit and the setting objects directly.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.magicseven.lib.ads.model.AdData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The strategy AdStrategyManager reads from a config, and its choices and limits. */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyManagerTest {
    /**
     * Ids by type and network, each a comma list of level:id pairs; the default id is used unless
     * an ecpmlevel entry names another level, as adcolony's high:a2_z2 shows.
     */
    private static final String IDS = "{'interstitial':{'admob_facebook':'default:u1','adcolony':'default:a1_z1,high:a2_z2'},"
            + "'native':{'adcolony':'default:a1_z3'},'video':{'unity':'default:g1'}}";
    private final AdStrategyManager m = AdStrategyManager.getInstance();

    /**
     * Runs before each test because the singleton and the static flags keep whatever the previous
     * test left, such as a raised FamilyPolicy.level or adsEnabled set to false.
     */
    @Before
    public void reset() {
        m.pageStrategies.clear();
        m.pageLevels.clear();
        m.pageAds.clear();
        m.orderIndexByType.clear();
        m.delaySetting = null;
        m.interstitialSetting = null;
        m.nativeSetting = null;
        m.interstitialGift = 0;
        m.videoGift = 0;
        m.shownCount = 0;
        m.videoRatio = null;
        m.adcolonyAppId = "";
        m.adcolonyZoneId = "";
        RemoteConfig.getInstance().interstitialLimits.clear();
        RemoteConfig.getInstance().selfAdTypes.clear();
        FamilyPolicy.level = 0;
        AdSettings.adsEnabled = true;
    }

    private void load(String strategy) throws Exception {
        // Single quotes are turned into double quotes so strategies can be written inline without
        // escaping; no value may therefore hold an apostrophe.
        m.loadStrategy(new JSONObject(("{'id':" + IDS + ",'strategy':" + strategy + "}").replace('\'', '"')));
    }

    /**
     * Returns the first ad with that name, or null when none has it.
     */
    private static AdData named(List<AdData> ads, String name) {
        for (AdData ad : ads) {
            if (name.equals(ad.name)) return ad;
        }
        return null;
    }

    @Test
    public void ordersThenWeightsThenSelfAd() throws Exception {
        load("{'interstitial':{'base':[{'order':'admob_facebook,adcolony','weight':'admob_facebook:1,adcolony:3'}]},"
                + "'banner':{'base':[{'weight':'admob:0'}]},'video':{'base':[{'weight':'unity:0'}]},"
                + "'native':{'base':[{'weight':'adcolony:1,admob:1'}]}}");
        // "home" sees the first slot without moving the walk
        assertEquals("admob_facebook", m.getAd("interstitial", "home").name);
        // "main" walks the order list: first admob_facebook with its default id u1, then adcolony.
        AdData ordered = m.getAd("interstitial", "main");
        assertEquals("admob_facebook", ordered.name);
        assertEquals("u1", ordered.adId);
        assertEquals("adcolony", m.getAd("interstitial", "main").name);
        // With the order used up, the pick is weighted, admob_facebook 1 against adcolony 3, so
        // adcolony wins about 3 times in 4; the assertion accepts either result by matching the id
        // to the name drawn.
        AdData weighted = m.getAd("interstitial", "main");
        assertEquals("adcolony".equals(weighted.name) ? "a1_z1" : "u1", weighted.adId);
        // nothing weighted: a self ad, but never for video
        assertEquals("fine_adboost", m.getAd("banner", "main").name);
        // video is weighted unity:0 as well, but it gets null rather than a self ad, and the
        // fallback object has a null name.
        assertNull(m.getAd("video", "main"));
        assertNull(m.getAdWithFallback("video", "main").name);
        // only networks holding a native ad are offered
        assertNull(m.pickNativeAd("native", "admob", "main"));
        // With ads turned off, even a weighted pick returns null.
        AdSettings.adsEnabled = false;
        assertNull(m.pickWeightedAd("interstitial", "main"));
    }

    @Test
    public void adListsDropZeroWeightsKeepFirstNetworkAndUseEcpmIds() throws Exception {
        // The first entry weights admob_facebook 0 and adcolony 2; the second entry repeats both
        // with other weights.
        load("{'interstitial':{'base':[{'weight':'admob_facebook:0,adcolony:2,unity:3','ecpmlevel':'adcolony:high'},"
                + "{'weight':'adcolony:5,admob_facebook:4'}]}}");
        // Three ads result. The zero weight is dropped, so admob_facebook comes from the second
        // entry. adcolony keeps its first weight of 2 rather than 5.
        List<AdData> ads = m.pageAds.get("interstitial");
        assertEquals(3, ads.size());
        assertEquals(2, named(ads, "adcolony").weight);
        // ecpmlevel adcolony:high selects the high id a2_z2 instead of the default a1_z1.
        assertEquals("a2_z2", named(ads, "adcolony").adId);
        assertEquals("u1", named(ads, "admob_facebook").adId);
        // The chosen adcolony id is split at the underscore into app id a2 and the zone list z2,
        // which is stored with a trailing comma.
        assertEquals("a2", AppContext.settings.get("adcolonyAppId"));
        assertEquals("z2,", AppContext.settings.get("adcolonyZoneId"));
        assertTrue(m.hasAdNamed("unity"));
        assertFalse(m.hasAdNamed("applovin"));
        // The sorted list for main holds only the two ads with nonzero weights in the first entry,
        // unity (3) ahead of adcolony (2), as WeightComparator orders them.
        List<AdData> sorted = m.getSortedAds("interstitial", "main");
        assertEquals(2, sorted.size());
        assertEquals("unity", sorted.get(0).name);
        assertEquals("a2_z2", sorted.get(1).adId);
    }

    @Test
    public void delayGiftAndClickSettings() throws Exception {
        load("{'interstitial':{'base':[{'weight':'adcolony:1'}],"
                + "'delay':[{'posweight':'main:2','delaytime':'main:30,pause:10','delaytype':'main:1','startpos':'before:3'}],"
                + "'gift':[{'before':'interstitial:2','video':'1:0'}],"
                + "'click':[{'clickctrl':'alnative:2','hideclose':'alnative:1','action':'alnative:3'}]},"
                + "'native':{'base':[{'weight':'adcolony:1'}],'click':[{'clickctrl':'adcolony:4'}]}}");
        // Delay values stay as strings keyed by page, parsed from page:value lists; startpos
        // before:3 sets startBefore and startPos 3.
        DelaySetting delay = m.delaySetting;
        assertEquals("2", delay.posWeightMap.get("main"));
        assertEquals("10", delay.delayTimeMap.get("pause"));
        assertEquals("1", delay.delayTypeMap.get("main"));
        assertTrue(delay.startBefore);
        assertEquals(3, delay.startPos);
        // two interstitials are owed first, then the ratio decides
        assertEquals(1, AdStrategyManager.getPriorityAdType());
        // getRandomAdType also returns 1 while the gift is owed; once shownCount reaches 2, the
        // video ratio 1:0 gives it a fixed 0.
        assertEquals(1, AdStrategyManager.getRandomAdType());
        m.shownCount = 2;
        assertEquals(-1, AdStrategyManager.getPriorityAdType());
        assertEquals(0, AdStrategyManager.getRandomAdType());
        // Once the gift is used up, only video remains available.
        assertTrue(AdStrategyManager.isAdTypeAvailable("video"));
        assertFalse(AdStrategyManager.isAdTypeAvailable("interstitial"));
        AdStrategy click = m.getInterstitialSetting();
        // alnative's clickctrl 2, hideclose 1 and action 3 appear as click type 2, random close,
        // and close state 3.
        assertEquals(2, click.getClickType("alnative", "interstitial"));
        assertTrue(click.isRandomClose("alnative"));
        assertEquals(3, click.getCloseState("alnative"));
        // A network without an action entry gets close state 1.
        assertEquals(1, click.getCloseState("admob"));
        // Native click settings come from the native type's own click entry.
        assertEquals(4, m.getNativeSetting().getClickType("adcolony", "native"));
        // a later load keeps the first click setting
        load("{'interstitial':{'base':[{'weight':'adcolony:1'}],'click':[{'clickctrl':'alnative:5'}]}}");
        // assertSame shows the setting object is not rebuilt, and its value stays 2 instead of the
        // reloaded 5.
        assertSame(click, m.getInterstitialSetting());
        assertEquals(2, click.getClickType("alnative", "interstitial"));
    }

    @Test
    public void dailyLimitFromLevelEntriesElseRemoteLimits() throws Exception {
        // These remote limits are used while no level entry matches.
        RemoteConfig.getInstance().interstitialLimits.put("main", "4");
        RemoteConfig.getInstance().interstitialLimits.put("pause", "9");
        load("{'interstitial':{'base':[{'weight':'adcolony:1'}],'level':[{'condition':'level:5','show_ad_level':'main:1'},"
                + "{'condition':'level:5','priority':3,'show_ad_level':'main:7'}]},'video':{'base':[{'weight':'unity:1'}]}}");
        // At level 0 neither level:5 condition holds, so main gets the remote limit of 4, and
        // video, which has no remote limit, gets 0.
        assertEquals(4, m.getAdLimit("interstitial", "main"));
        assertEquals(0, m.getAdLimit("video", "main"));
        FamilyPolicy.level = 5;
        // At level 5 both entries match and the priority 3 one wins with 7; pause gets 0, not the
        // remote 9, because the matched entry replaces the remote limits entirely.
        assertEquals(7, m.getAdLimit("interstitial", "main"));
        assertEquals(0, m.getAdLimit("interstitial", "pause"));
    }

    @Test
    public void conditionsAndPriorityChooseTheOrder() throws Exception {
        load("{'interstitial':{'base':[{'order':'admob_facebook','weight':'admob_facebook:1'},"
                + "{'condition':'level:3','priority':5,'order':'adcolony','weight':'adcolony:1'},"
                + "{'condition':'page:pause','priority':9,'switch':1,'weight':'unity:1'}]}}");
        // At level 0 only the base entry, which has no condition, applies.
        assertEquals("admob_facebook", m.getAd("interstitial", "main").name);
        FamilyPolicy.level = 3;
        // The order walk is kept per type, so it is cleared before the level 3 entry, priority 5,
        // can supply its first ad.
        m.orderIndexByType.clear();
        assertEquals("adcolony", m.getAd("interstitial", "main").name);
        // the switch of the order chosen for a page turns ads off there
        assertTrue(FamilyPolicy.isBlocked("interstitial", "pause", null));
        assertNull(m.getAdWithFallback("interstitial", "pause").name);
        assertTrue(RemoteConfig.getInstance().isAdEnabled("interstitial", "main"));
    }

    @Test
    public void networkProbeFindsMarkerClasses() {
        // Availability is judged by classes on the test classpath, so these expectations depend on
        // which SDKs the build includes.
        assertTrue(NetworkAvailability.isNetworkAvailable("adcolony"));
        assertFalse(NetworkAvailability.isNetworkAvailable("ironsource"));
        // Appnext's interstitial and native SDKs are probed apart: only the native one is here.
        assertFalse(NetworkAvailability.isNetworkAvailable("appnext"));
        assertTrue(NetworkAvailability.isNetworkAvailable("annative"));
    }
}
