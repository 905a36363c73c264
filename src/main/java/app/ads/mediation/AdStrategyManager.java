/*
 * Turns a remote ad configuration into per-type strategies and decides which ad network to show.
 * loadStrategy must run first: it fills the shared maps, keyed by strategy type such as
 * interstitial or native, and the delay, click and gift settings. Through buildAdList and
 * parseAdData it also collects network app ids, which it then copies into AppContext.settings. At
 * request time getAd and getAdWithFallback first try pickAdFromOrder, which walks the configured
 * order one step per call using orderIndexByType, then pickWeightedAd's weighted random pick, then
 * a self-filled ad. pickNativeAd chooses among networks that already hold a loaded native ad, and
 * all of this state lives on one shared instance.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.magicseven.lib.ads.model.AdData;
import com.magicseven.lib.ads.model.CustomAdData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Held as one eagerly created instance; its public fields are read and written directly, and the
 * static helpers read that same instance.
 */
public class AdStrategyManager {

	private static AdStrategyManager instance = new AdStrategyManager();
	/**
	 * Ordered entries from each strategy's base array, keyed by the strategy key in the config; a
	 * key is added only when it has at least one entry.
	 */
	public Map<String, List<AdOrder>> pageStrategies = new HashMap<String, List<AdOrder>>();
	public DelaySetting delaySetting;
	/**
	 * Level entries for the same keys; getAdLimit reads them to find per-page daily limits.
	 */
	public Map<String, List<AdLevel>> pageLevels = new HashMap<String, List<AdLevel>>();
	public AdStrategy interstitialSetting;
	public AdStrategy nativeSetting;
	/**
	 * Counts parsed from the gift entry's before value, so interstitial:2 sets this to 2; the type
	 * pickers prefer that type while shownCount is below it.
	 */
	public int interstitialGift;
	public int videoGift;
	/**
	 * Weights written as video:interstitial, taken from the chosen gift entry's video field; -1 in
	 * one half forces the other type.
	 */
	public String videoRatio;
	/**
	 * Compared against the gift counts; nothing in this class changes it.
	 */
	public int shownCount;

	public static AdStrategyManager getInstance() {
		return instance;
	}

	/**
	 * The config's id section: per type, each network name maps to a key:value string of ids by
	 * ecpm level, such as default:X,high:Y.
	 */
	public JSONObject adIds = new JSONObject();
	/**
	 * Ad lists built once at load from all of a type's orders; hasAdNamed searches them.
	 */
	public Map<String, List<AdData>> pageAds = new HashMap<String, List<AdData>>();
	/**
	 * Network ids collected by parseAdData while pageAds is built; loadStrategy does not clear
	 * them, so ids appended during earlier loads remain.
	 */
	public String duInterstitialId = "";
	public String duNativeIds = "";
	public String duVideoIds = "";
	public String mobvistaAppKey = "";
	public String mobvistaAppId = "";
	public String batmobiAppKey = "";
	public String adcolonyAppId = "";
	public String adcolonyZoneId = "";

	private AdStrategyManager() {

	}

	/**
	 * 解析配置中的 "id" 与 "strategy" 部分
	 *
	 * @param object
	 */
	public void loadStrategy(JSONObject object) {
        // May be null when the config has no id section; both list builders then fail on it and
        // return null.
        adIds = object.optJSONObject("id");
        
		JSONObject strategy = object.optJSONObject("strategy");
		Iterator<String> iterator = strategy.keys();
		while (iterator.hasNext()) {
			String pageString = iterator.next();
			// A failure in one strategy is logged and the loop moves on to the next key, so one
			// bad section does not stop the others.
			try {
				JSONObject pageObject = strategy.optJSONObject(pageString);
				if (pageObject != null) {
					JSONArray base = pageObject.optJSONArray("base");
					JSONArray level = pageObject.optJSONArray("level");
					// Delay, gift and click settings are parsed before the empty-order check, so
					// they apply even when this section has no base entries.
					if ("interstitial".equals(pageString)) {
						// 设置广告延迟策略
						parseDelaySetting(pageObject.optJSONArray("delay"));
						// 缓存激励
						parseGiftSetting(pageObject.optJSONArray("gift"));
						// 配置插页广告上限
						parseInterstitialSetting(pageObject.optJSONArray("click"));
					}
					if ("native".equals(pageString)) {
						parseNativeSetting(pageObject.optJSONArray("click"));
					}

					List<AdOrder> orders = parseOrderList(base);
					List<AdLevel> levels = parseLevelList(level);
					// A strategy without base entries is left out of all three maps, so the
					// pickers return null for that type.
					if (orders.size() == 0) {
						continue;
					}
					pageStrategies.put(pageString, orders);
					pageLevels.put(pageString, levels);
					// Building this list runs parseAdData on each ad, which fills the network id
					// fields logged and stored below.
					pageAds.put(pageString, buildAdList(orders, pageString));
				}
			} catch (Exception e) {
				AdLog.logError("Receive opt data Error!!!", e);
			}
		}

		AdLog.debug("set duInterstitialId==>" + duInterstitialId);
		AdLog.debug("set duNativeIds==>" + duNativeIds);
		AdLog.debug("set duVideoIds==>" + duVideoIds);
		AdLog.debug("set mobvistaAppKey==>" + mobvistaAppKey);
		AdLog.debug("set mobvistaAppId==>" + mobvistaAppId);
		AdLog.debug("set adcolonyAppId==>" + adcolonyAppId);
		AdLog.debug("set adcolonyZoneId==>" + adcolonyZoneId);
		AdLog.debug("set batmobiAppKey==>" + batmobiAppKey);
		
		// Written after the loop because every strategy's ads must have passed through parseAdData
		// first.
		AppContext.settings.put("duInterstitialId", duInterstitialId);
		AppContext.settings.put("duNativeIds", duNativeIds);
		AppContext.settings.put("duVideoIds", duVideoIds);
		AppContext.settings.put("mobvistaAppKey", mobvistaAppKey);
		AppContext.settings.put("mobvistaAppId", mobvistaAppId);
		AppContext.settings.put("adcolonyAppId", adcolonyAppId);
		AppContext.settings.put("adcolonyZoneId", adcolonyZoneId);
		AppContext.settings.put("batmobiAppKey", batmobiAppKey);
	}

	/**
	 * 解析延迟数据
	 *
	 * @param array
	 */
	private void parseDelaySetting(JSONArray array) {
		// Created once and reused: the three maps are replaced on every load, but startBefore and
		// startPos keep their old values when startpos is missing or has another shape.
		if (delaySetting == null) {
			delaySetting = new DelaySetting();
		}

		// Holds DelayItem objects under the AdOrder type so FamilyPolicy.selectIndex can choose
		// among them; a parse error keeps the entries read before it.
		List<AdOrder> items = new ArrayList<AdOrder>();
		if (array != null && array.length() > 0) {
			try {
				for (int j = 0; j < array.length(); j++) {
					JSONObject json = (JSONObject) array.get(j);
					DelayItem item = new DelayItem();
					item.condition = (json
							.optString("condition"));
					item.priority = (json.optInt(
							"priority", 1));
					item.posWeight = (json.optString("posweight"));
					item.delayTime = (json
							.optString("delaytime"));
					item.delayType = (json
							.optString("delaytype"));
					item.startPos = (json
							.optString("startpos"));
					items.add(item);
				}
			} catch (JSONException e) {
				AdLog.logException(e);
			}
		}

		// -1 means no entry was chosen, which leaves the existing delay maps as they were.
		int mapIndex = FamilyPolicy.selectIndex(items, null, null, null);
		if (mapIndex != -1) {
			DelayItem chosen = (DelayItem) items.get(mapIndex);
			delaySetting.posWeightMap = parseKeyValueMap(chosen.posWeight, ",");
			delaySetting.delayTimeMap = parseKeyValueMap(chosen.delayTime, ",");
			delaySetting.delayTypeMap = parseKeyValueMap(chosen.delayType, ",");
			if (!TextUtils.isEmpty(chosen.startPos)) {
				// A value like before:3 splits into two parts: startBefore becomes true because
				// the text contains before, and startPos becomes 3. Any other part count is
				// ignored.
				String[] pos = chosen.startPos.split(":");
				if (pos != null && pos.length == 2) {
					delaySetting.startBefore = (chosen.startPos.contains("before"));
					delaySetting.startPos = (Integer.parseInt(pos[1]));
				}
			}
		}
	}

	/**
	 * 解析插页点击设置
	 *
	 * @param array
	 */
	private void parseInterstitialSetting(JSONArray array) {

		List<AdOrder> items = new ArrayList<AdOrder>();
		if (array != null && array.length() > 0) {
			try {
				for (int j = 0; j < array.length(); j++) {
					JSONObject json = (JSONObject) array.get(j);
					ClickItem item = new ClickItem();
					item.condition = (json
							.optString("condition"));
					item.priority = (json.optInt(
							"priority", 1));
					item.hideClose = (json.optString("hideclose"));
					item.clickCtrl = (json
							.optString("clickctrl"));
					item.action = (json.optString("action"));
					items.add(item);
				}
			} catch (JSONException e) {
				AdLog.logException(e);
			}
		}

		int mapIndex = FamilyPolicy.selectIndex(items, null, null, null);
		if (mapIndex != -1) {
			// Filled only while still null, so the first load that picks an entry wins and later
			// loads leave these maps unchanged.
			if (interstitialSetting == null) {
				interstitialSetting = new AdStrategy();
				ClickItem chosen = (ClickItem) items.get(mapIndex);
				interstitialSetting.clickCtrlMap = parseKeyValueMap(chosen.clickCtrl, ",");
				interstitialSetting.hideCloseMap = parseKeyValueMap(chosen.hideClose, ",");
				interstitialSetting.actionMap = parseKeyValueMap(chosen.action, ",");
			}
		}
	}

	/**
	 * 解析Native点击设置
	 *
	 * @param array
	 */
	private void parseNativeSetting(JSONArray array) {

		List<AdOrder> items = new ArrayList<AdOrder>();
		if (array != null && array.length() > 0) {
			try {
				for (int j = 0; j < array.length(); j++) {
					JSONObject json = (JSONObject) array.get(j);
					ClickItem item = new ClickItem();
					item.condition = (json
							.optString("condition"));
					item.priority = (json.optInt(
							"priority", 1));
					item.clickCtrl = (json
							.optString("clickctrl"));
					items.add(item);
				}
			} catch (JSONException e) {
				AdLog.logException(e);
			}
		}

		int mapIndex = FamilyPolicy.selectIndex(items, null, null, null);
		if (mapIndex != -1) {
			// Same first-load-wins rule as the interstitial setting, reading only clickctrl.
			if (nativeSetting == null) {
				nativeSetting = new AdStrategy();
				ClickItem chosen = (ClickItem) items.get(mapIndex);
				nativeSetting.clickCtrlMap = parseKeyValueMap(chosen.clickCtrl, ",");
			}
		}
	}

	/**
	 * 解析激励视频设置
	 *
	 * @param array
	 */
	private void parseGiftSetting(JSONArray array) {
		// 缓存激励
		List<AdOrder> items = parseOrderList(array);
		// Gift entries reuse the order parser, so their values arrive in the before and video
		// fields.
		if (items != null && items.size() > 0) {
			int mapIndex = FamilyPolicy.selectIndex(items, null, null, null);
			if (mapIndex != -1) {
				AdOrder chosen = items.get(mapIndex);
				try {
					// A before value such as video:5 sets videoGift to 5; a non-numeric count is
					// dropped silently and the other gift keeps its old value.
					if (!TextUtils.isEmpty(chosen.before)) {
						String[] pos = chosen.before.split(":");
						if (pos != null && pos.length == 2) {
							if ("interstitial".equals(pos[0])) {
								interstitialGift = Integer.parseInt(pos[1]);
							} else if ("video".equals(pos[0])) {
								videoGift = Integer.parseInt(pos[1]);
							}
						}
					}
				} catch (Exception e) {
				}
				// Set even when before could not be parsed.
				videoRatio = chosen.video;
			}
		}
	}

	/**
	 * 优先广告类型：1 插页，0 视频，-1 无
	 *
	 * @return
	 */
	public static int getPriorityAdType() {
		// Interstitial is checked first. With interstitialGift 2, videoGift 4 and shownCount 1
		// this returns 1; at shownCount 2 it returns 0, and from 4 on it returns -1.
		if (getInstance().interstitialGift > 0 && getInstance().interstitialGift > getInstance().shownCount) {
			return 1;
		} else if (getInstance().videoGift > 0 && getInstance().videoGift > getInstance().shownCount) {
			return 0;
		}
		return -1;
	}

	/**
	 * 随机广告类型：1 插页，0 视频，-1 无
	 *
	 * @return
	 */
	public static int getRandomAdType() {
		// 按条件执行
		if (getInstance().interstitialGift > 0 && getInstance().interstitialGift > getInstance().shownCount) {
			return 1;
		} else if (getInstance().videoGift > 0 && getInstance().videoGift > getInstance().shownCount) {
			return 0;
		} else if (!TextUtils.isEmpty(getInstance().videoRatio)) {
			// With no gift left, the ratio decides; it needs exactly two parts, or the result is
			// -1.
			String[] array = getInstance().videoRatio.split(":");
			if (array != null && array.length == 2) {
				int videoRatio = Integer.parseInt(array[0]);
				int interstitialRatio = Integer.parseInt(array[1]);

				// 0:0 or -1:-1 give -1; -1:2 always gives interstitial and 3:-1 always gives
				// video, with no random draw.
				if (videoRatio <= 0 && interstitialRatio <= 0) {
					return -1;
				} else if (videoRatio == -1) {
					// 插页广告需要占位
					return 1;
				} else if (interstitialRatio == -1) {
					// 视频广告需要占位
					return 0;
				}

				// 按照视频广告比例执行随机算法
				int totalWeight = videoRatio + interstitialRatio;
				// For 1:3 the total is 4 and nextInt gives 0 to 3; only 0 returns video, so video
				// comes one time in four. A video part of 0 always gives interstitial.
				int randomWeight = new Random().nextInt(totalWeight);
				if (randomWeight < videoRatio) {
					return 0;
				}

				return 1;
			}
		}

		return -1;
	}

	/**
	 * True only when the named type's half of videoRatio is above zero, so a -1 placeholder counts
	 * as unavailable; other type names and a missing ratio give false.
	 */
	public static boolean isAdTypeAvailable(String type) {
		if (!TextUtils.isEmpty(getInstance().videoRatio)) {
			String[] array = getInstance().videoRatio.split(":");
			if (array != null && array.length == 2) {
				int videoRatio = Integer.parseInt(array[0]);
				int interstitialRatio = Integer.parseInt(array[1]);

				if ("video".equals(type)) {
					return videoRatio > 0;
				} else if ("interstitial".equals(type)) {
					return interstitialRatio > 0;
				}
			}
		}
		return false;
	}

	/**
	 * 解析广告顺序列表
	 *
	 * @param array
	 * @return
	 */
	private List<AdOrder> parseOrderList(JSONArray array) {
		// Always returns a list, empty for a null array; a bad element stops the loop but keeps
		// the entries read before it. Missing strings become empty, priority defaults to 1 and
		// switch to 0.
		List<AdOrder> orders = new ArrayList<AdOrder>();
		if (array != null) {
			try {
				for (int j = 0; j < array.length(); j++) {
					// 每一组key默认是在一个数组当中
					JSONObject json = (JSONObject) array.get(j);
					AdOrder item = new AdOrder();
					// 匹配条件
					item.condition = (json
							.optString("condition"));
					// 优先级
					item.priority = (json.optInt(
							"priority", 1));
					// 广告顺序
					item.order = (json
							.optString("order"));
					// 权重规则
					item.weight = (json
							.optString("weight"));
					// ecpm广告位
					item.ecpmLevel = (json
							.optString("ecpmlevel"));
					// 视频广告
					item.video = (json
							.optString("video"));
					// 首次前广告
					item.before = (json
							.optString("before"));
					// 全场景开关
					item.adSwitch = (json
							.optInt("switch"));
					
					orders.add(item);
				}
			} catch (JSONException e) {
				AdLog.logException(e);
			}
		}
		return orders;
	}

	/**
	 * Parses the level array the same way, keeping condition, priority, show_ad_level and switch.
	 */
	private List<AdLevel> parseLevelList(JSONArray array) {
		List<AdLevel> levels = new ArrayList<AdLevel>();
		if (array != null) {
			try {
				for (int j = 0; j < array.length(); j++) {
					// 每一组key默认是在一个数组当中
					JSONObject json = (JSONObject) array.get(j);
					AdLevel item = new AdLevel();
					// 匹配条件
					item.condition = (json
							.optString("condition"));
					// 优先级
					item.priority = (json.optInt(
							"priority", 1));
					item.showAdLevel = (json
							.optString("show_ad_level"));
					item.adSwitch = (json
							.optInt("switch"));
					
					levels.add(item);
				}
			} catch (JSONException e) {
				AdLog.logException(e);
			}
		}
		return levels;
	}

	/**
	 * 解析键值表对应的字符串 admob:0,faceboo:1,dunative:0,mopub:1,adnative:0
	 *
	 * @param predicatesString
	 * @return
	 */
	private static Map<String, String> parseKeyValueMap(String predicatesString, String splits) {
		// splits is a regular expression for String.split. Each part is cut at its first colon, so
		// a:b:c gives key a and value b:c. Parts without a colon or with an empty side are
		// dropped, a repeated key keeps its last value, and null input is logged and yields an
		// empty map.
		Map<String, String> predicatesMap = new HashMap<String, String>();
		try {
			String[] array = predicatesString.split(splits);
			for (String s : array) {
				int splitIndex;
				if ((splitIndex = s.indexOf(":")) != -1) {
					String key = s.substring(0, splitIndex);
					String value = s.substring(splitIndex + 1);
					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						predicatesMap.put(key, value);
					}
				}
			}
		} catch (Exception e) {
			AdLog.logError("parse map error", e);
		}
		return predicatesMap;
	}

	/**
	 * 获取广告日限次数
	 *
	 * @param page
	 * @return
	 */
	public int getAdLimit(String type, String page) {
		// Stays 0 when nothing matches or parsing fails.
		int adLimit = 0;
		try {
			// type is the strategy key used by pageLevels; the interstitial type falls back to
			// RemoteConfig's per-page limits when it has no levels or none pass the filter.
			if (pageLevels.containsKey(type)) {
				List<AdLevel> levels = FamilyPolicy.filterLevels(pageLevels.get(type), type, page);
				if (levels.size() == 0) {
					if (type.equals("interstitial") && RemoteConfig.getInstance().interstitialLimits.containsKey(page)) {
						adLimit = Integer.parseInt(RemoteConfig.getInstance().interstitialLimits.get(page));
					}
				} else {
					// The first level in LevelComparator's ordering decides: with show_ad_level
					// home:3,pause:5 and page pause the limit is 5. If that level lacks the page,
					// the result stays 0, with no RemoteConfig fallback.
					Collections.sort(levels, new LevelComparator(this));
					if (levels.size() > 0) {
						String mapstr = levels.get(0).showAdLevel;
						if (!TextUtils.isEmpty(mapstr)) {
							Map<String, String> map = parseKeyValueMap(mapstr, ",");
							if (map.containsKey(page)) {
								adLimit = Integer.parseInt(map.get(page));
							}
						}
					}
				}
			} else if (type.equals("interstitial") && RemoteConfig.getInstance().interstitialLimits.containsKey(page)) {
				adLimit = Integer.parseInt(RemoteConfig.getInstance().interstitialLimits.get(page));
			}
		} catch (Exception e) {
			AdLog.logException(e);
		}

		return adLimit;
	}

	/**
	 * Returns the page's ads with positive weight, in WeightComparator order; the result is empty,
	 * not null, when the type has no strategy or no order matches.
	 */
	public List<AdData> getSortedAds(String type, String adtag) {
		List<AdData> list = new ArrayList<AdData>();
		if (pageStrategies != null && pageStrategies.containsKey(type)) {
			List<AdOrder> items = FamilyPolicy.filterOrders(pageStrategies.get(type), type);
			List<AdData> adlist = null;

			if (items == null) { // 没有符合条件的
				return list;
			} else {
				adlist = buildAdListForPage(items, type, adtag);
			}

			if (adlist != null && adlist.size() > 0) {
				for (AdData ad : adlist) {
					if (ad.weight > 0) {
						list.add(ad);
					}
				}
			}
		}
		Collections.sort(list, new WeightComparator(this));
		return list;
	}

	/**
	 * 构建广告数据
	 *
	 * @param orders
	 * @param type
	 * @return
	 */
	private List<AdData> buildAdList(List<AdOrder> orders, String type) {

		// Merges every order of the type. A network listed by several orders is kept once, from
		// the first order that gives it a positive weight, and zero or negative weights are
		// skipped. Any exception, such as a non-numeric weight or a type with no ids, drops the
		// whole list and returns null.
		try {
			List<AdData> adlist = new ArrayList<AdData>();
			for(AdOrder order : orders){
				Map<String, String> levelMap = parseKeyValueMap(order.ecpmLevel, ",");
				JSONObject object = adIds.optJSONObject(type);
				Map<String, String> weightMap = parseKeyValueMap(order.weight, ",");
				Iterator<Entry<String, String>> iterator = weightMap.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Entry<String, String> item = iterator.next();
					if (Integer.parseInt(item.getValue()) > 0){
						AdData ad = new AdData();
						boolean pick = false;
						for (AdData access : adlist) {
							if (access.name.equals(item.getKey())) {
								pick = true;
							}
						}
						if (!pick) {
							ad.name = (item.getKey());
							ad.type = (type);
							Map<String, String> idMap = parseKeyValueMap(object.optString(item.getKey()), ",");
							// The order's ecpmlevel picks which id key to use, falling back to
							// default: with ecpmlevel admob:high and ids default:A,high:B, admob
							// gets B; with no high id it gets A.
							String key = levelMap.containsKey(item.getKey()) ? levelMap.get(item.getKey()) : "default";
							ad.adId = idMap.containsKey(key) ? idMap.get(key) : idMap.get("default");
							if(!TextUtils.isEmpty(ad.adId)){
								ad.adId = ad.adId.trim();
							}
							ad.weight = Integer.parseInt(item.getValue());
							// Pulls app keys and zone ids out of the id into the shared fields.
							parseAdData(ad);
							adlist.add(ad);
						}
					}
				}
			}
			return adlist;
		} catch (Exception e) {
			AdLog.logException(e);
			return null;
		}
	}

	/**
	 * Unlike buildAdList, this uses only the single order matchOrder picks and keeps every weight
	 * entry, zero and negative ones included, so callers filter by weight. It returns an empty
	 * list when no order matches and null on an error outside the per-entry block. parseAdData is
	 * not called here.
	 */
	private List<AdData> buildAdListForPage(List<AdOrder> items, String type, String page) {
		try {
			List<AdData> adlist = new ArrayList<AdData>();
			// The page, not the type, is what matchOrder uses to choose the order.
			AdOrder order = FamilyPolicy.matchOrder(items, page);
			if (order != null) {
				// Ids for every network under the type, resolved by ecpm level as in buildAdList,
				// including networks this order does not weight.
				Map<String, String> map = new HashMap<String, String>();
				Map<String, String> levelMap = parseKeyValueMap(order.ecpmLevel, ",");
				JSONObject object = adIds.optJSONObject(type);
				if (object != null) {
					Iterator<String> iterator = object.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						Map<String, String> idMap = parseKeyValueMap(object.optString(key), ",");
						String adkey = levelMap.containsKey(key) ? levelMap.get(key) : "default";
						map.put(key, idMap.containsKey(adkey) ? idMap.get(adkey) : idMap.get("default"));
					}
				}

				Map<String, String> weightMap = parseKeyValueMap(order.weight, ",");
				Iterator<Entry<String, String>> iterator = weightMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> item = iterator.next();
					AdData ad = new AdData();
					try {
						ad.name = (item.getKey());
						ad.type = (type);
						// A weighted network without ids keeps a null adId.
						if (map.containsKey(ad.name)) {
							ad.adId = (map.get(ad.name));
							if(!TextUtils.isEmpty(ad.adId)){
								ad.adId = ad.adId.trim();
							}
						}
						// A non-numeric weight becomes 1 through the catch below.
						ad.weight = Integer.parseInt(item.getValue());
					} catch (Exception e) {
						ad.weight = 1;
					}
					adlist.add(ad);
				}
				Collections.sort(adlist, new WeightComparator(this));
			}
			return adlist;
		} catch (Exception e) {
			AdLog.logException(e);
			return null;
		}
	}

	/**
	 * Reads network-specific parts out of an underscore-separated id into the shared fields or
	 * AppContext.settings, choosing the branch by network name and, for some networks, by ad type.
	 */
	private void parseAdData(AdData ad) {
		/** 解析vungle */
		if ("nvungle".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			if ("interstitial".equals(ad.type)) {
				String[] items = ad.adId.split("_");
				if (items.length >= 2) {
					// The first vungle app id seen is kept, while each type's placement id is
					// overwritten by later ads; for app_place the app id is app and the placement
					// is place.
					if (TextUtils.isEmpty(AdConfig2.vungleAppId)) {
						AdConfig2.vungleAppId = items[0];
					}
					AdConfig2.placementIds.put("interstitial", items[1]);
				}
			} else if ("video".equals(ad.type)) {
				String[] items = ad.adId.split("_");
				if (items.length >= 2) {
					if (TextUtils.isEmpty(AdConfig2.vungleAppId)) {
						AdConfig2.vungleAppId = items[0];
					}
					AdConfig2.placementIds.put("video", items[1]);
				}
			}
		}
		/** 解析mobvista */
		if ("mobvista".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			// Needs at least three parts; only the first two are stored.
			if (items.length >= 3) {
				mobvistaAppKey = items[0];
				mobvistaAppId = items[1];
			}
		}
		/** 解析batmobi */
		if ("batmobi".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			if (items.length >= 3) {
				// 解析batmobi广告id
				batmobiAppKey = items[0];
			}
		}
		/** 解析adcolony */
		if ("adcolony".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			if (items.length >= 2) {
				adcolonyAppId = items[0];
				// Zone ids are appended with a trailing comma, so app_z1 followed by app_z2 gives
				// z1,z2, with the trailing comma kept; an id the text already contains is skipped,
				// while the app id comes from the latest ad.
				if (!adcolonyZoneId.contains(items[1])) {
					adcolonyZoneId += items[1] + ",";
				}
			}
		}
		/** 解析admob adcolony */
		if ("admob_adcolony".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			// Three parts replace the zone id with the third part; more parts join all the rest,
			// so x_app_z1_z2 gives app id app and zones z1,z2.
			if (items.length == 3) {
				adcolonyAppId = items[1];
				adcolonyZoneId = items[2];
			} else if (items.length > 3) {
				adcolonyAppId = items[1];
				adcolonyZoneId = "";
				for (int i = 2; i < items.length; i++) {
					if (i != items.length - 1) {
						adcolonyZoneId += items[i] + ",";
					} else {
						adcolonyZoneId += items[i];
					}
				}
			}
		}
		/**
		 * 重组多多配置
		 */
		if ("duapps".equals(ad.name)) {
			if ("interstitial".equals(ad.type)) {
				duInterstitialId = ad.adId;
			} else if ("native".equals(ad.type)) {
				// Native ids are appended with a leading comma, giving for example ,id1,id2, and
				// are skipped when the text already contains them.
				if(!TextUtils.isEmpty(ad.adId)){
					if(!duNativeIds.contains(ad.adId)){
						duNativeIds = duNativeIds + "," + ad.adId;
					}
				}
			} else if ("video".equals(ad.type)) {
				duVideoIds = ad.adId;
			}
		}
		/**
		 * 重组原生多多配置
		 */
		if ("dunative".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			if(!duNativeIds.contains(ad.adId)){
				duNativeIds = duNativeIds + "," + ad.adId;
			}
		}
		/**
		 * 解析adxmi id
		 */
		if ("adxmi".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			if (items.length >= 3) {
				AdLog.debug("set adxmiAppKey==>" + items[0] + "_" + items[1]);
				AppContext.settings.put("adxmiAppID", items[0]);
				AppContext.settings.put("adxmiAppSecret", items[1]);
			}
		}
		/**
		 * 解析adxmi id
		 */
		if ("axnative".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			// Writes the same settings keys as adxmi, so whichever of the two is processed last
			// wins.
			String[] items = ad.adId.split("_");
			if (items.length >= 3) {
				AdLog.debug("set axnativeAppKey==>" + items[0] + "_" + items[1]);
				AppContext.settings.put("adxmiAppID", items[0]);
				AppContext.settings.put("adxmiAppSecret", items[1]);
			}
		}
		/**
		 * 解析inneractive id
		 */
		if ("inneractive".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
			String[] items = ad.adId.split("_");
			if (items.length >= 2) {
				AdLog.debug("set innerActiveAppID==>" + items[0]);
				AppContext.settings.put("innerActiveAppID", items[0]);
			}
		}
	}

	// 按配置的顺序取广告
	private AdData pickOrderedAd(List<AdOrder> items, String type, String adtag, boolean adboost) {
		// Steps through the matched order's comma list one slot per call, keeping the position per
		// type in orderIndexByType. For order admob,facebook the first call gives admob, the
		// second facebook, and the third logs that the order is over and returns null. A slot
		// whose network has no positive weight returns the blank AdData made here, which
		// pickAdFromOrder then fills from the sorted list.
		try {
			AdData ad = new AdData();
			AdOrder order = FamilyPolicy.matchOrder(items, adtag);
			if (order == null) {
				return null;
			} else {
				Map<String, String> map = new HashMap<String, String>();
				// Each network's ad id for this page, as the page's ad list gives it.
				for (AdData listed : buildAdListForPage(items, type, adtag)) {
					map.put(listed.name, listed.adId);
				}
				Map<String, String> weightMap = parseKeyValueMap(order.weight, ",");
				String[] orderArr = null;
				if (!TextUtils.isEmpty(order.order)) {
					orderArr = order.order.split(",");
				}
				Integer orderCount = orderIndexByType.get(type);
				if (orderCount == null) {
					orderCount = 0;
				}
				if (orderArr != null && orderArr.length > orderCount) {
					// With adboost the slot yields a self ad, but it still uses up that slot.
					if (adboost) {
						ad = createSelfAd(type, adtag);
					} else {
						if (weightMap.containsKey(orderArr[orderCount]) && Integer.parseInt(weightMap.get(orderArr[orderCount])) > 0) {
							ad.adId = (map.get(orderArr[orderCount]));
							ad.name = (orderArr[orderCount]);
							ad.type = (type);
							if (weightMap.get(orderArr[orderCount]) != null) {
								ad.weight = (Integer.parseInt(weightMap.get(orderArr[orderCount])));
							} else {
								ad.weight = (1);
							}
						} else {
							AdLog.logAdEvent("order", type, adtag, "weight not contains " + orderArr[orderCount]);
						}
					}

					if (!"home".equals(adtag)) {
						AdLog.logAdEvent("order", type, adtag, " orderCount = " + (orderCount + 1) + " and the order of ad name = " + orderArr[orderCount]);
					}
				} else {
					AdLog.logAdEvent("order", type, adtag, " is over!");
					ad = null;
				}

				// The home page never moves the position, so it always gets the current slot;
				// other pages advance it even after the order is over.
				if (!"home".equals(adtag)) {
					orderIndexByType.put(type, (orderCount + 1));
				}
				return ad;
			}
		} catch (Exception e) {
			AdLog.logException(e);
			return null;
		}
	}

	/**
	 * Only networks whose manager already holds a loaded native ad become candidates, and the
	 * strategy entries are not passed through filterOrders here.
	 */
	public CustomAdData pickNativeAd(String type, String requestedName, String adtag) {
		// enable
		if (!AdSettings.adsEnabled){
			return null;
		}
		
		if (!RemoteConfig.getInstance().isAdEnabled(type, adtag)){
			return null;
		}

		if (pageStrategies == null || !pageStrategies.containsKey(type)) {
			return null;
		}

		List<AdData> list = buildAdListForPage(pageStrategies.get(type), type, adtag);
		if (list == null || list.size() == 0) {
			return null;
		}

		List<AdData> aList = new ArrayList<AdData>();
		for (int i = 0; i < list.size(); i++) {
			AdData ad = list.get(i);
			if (ad != null) {
				if ("facebook".equals(ad.name) && NativeAdTracker.getInstance().hasNativeAd()) {
					aList.add(ad);
				}
				if (("adnative".equals(ad.name) || "admob".equals(ad.name)) && AdmobAdManager.getInstance().hasNativeAd()) {
					aList.add(ad);
				}
				if ("batmobi".equals(ad.name) && BatmobiAdManager.getInstance().hasNativeAd()) {
					aList.add(ad);
				}
			}
		}

		// 指定广告
		if (!TextUtils.isEmpty(requestedName)) {
			// A requested name wins if it is among the candidates; otherwise the choice falls to
			// weight.
			for (AdData ad : aList) {
				if (requestedName.equals(ad.name)) {
					return createNativeAd(requestedName);
				}
			}
		}

		int totalWeight = 0;
		for (AdData ad : aList) {
			if (ad != null && ad.weight > 0) {
				totalWeight += ad.weight;
			}
		}
		int randomWeight = 0;
		if (totalWeight > 0) {
			// With facebook at 3 and admob at 1 the total is 4: draws 0 to 2 give facebook and 3
			// gives admob. With no positive weight nothing matches and the result is null.
			randomWeight = new Random().nextInt(totalWeight);
		}

		int sumWeight = 0;
		for (AdData ad : aList) {
			if (ad != null && ad.weight > 0) {
				sumWeight += ad.weight;
				if (randomWeight < sumWeight) {
					return createNativeAd(ad.name);
				}
			}
		}
		return null;
	}

	/**
	 * Returns null only for an empty name; an unknown name gives a CustomAdData with nothing set.
	 * Both adnative and admob map to the admob manager, which supplies its install ad when it
	 * reports one and its content ad otherwise.
	 */
	private CustomAdData createNativeAd(String adname) {

		CustomAdData cad = null;
		if (!TextUtils.isEmpty(adname)) {
			cad = new CustomAdData();
			if ("facebook".equals(adname)) {
				cad.setAdtype("facebook");
				cad.setNativeAd(NativeAdTracker.getInstance().getNativeAd());
			} else if ("adnative".equals(adname) || "admob".equals(adname)) {
				if (AdmobAdManager.getInstance().isInstallAd()) {
					cad.setAdtype("admob");
					cad.setInstallAd(AdmobAdManager.getInstance().getInstallAd());
				} else {
					cad.setAdtype("admob");
					cad.setContentAd(AdmobAdManager.getInstance().getContentAd());
				}
			} else if ("batmobi".equals(adname)) {
				cad.setAdtype("batmobi");
				cad.setBmNativeAd(BatmobiAdManager.getInstance().getNativeAd());
			}
		}
		return cad;
	}

	/**
	 * Weighted random pick over the page's ads, skipping weights of zero or below; returns null
	 * when ads are disabled, the type is unconfigured or every weight is zero.
	 */
	public AdData pickWeightedAd(String type, String adtag) {
		// enable
		if (!AdSettings.adsEnabled){
			return null;
		}

		if (!RemoteConfig.getInstance().isAdEnabled(type, adtag)){
			return null;
		}

		if (pageStrategies == null || !pageStrategies.containsKey(type)) {
			return null;
		} else {
			List<AdOrder> items = FamilyPolicy.filterOrders(pageStrategies.get(type), type);
			List<AdData> adlist = null;
			if (items == null) { // 没有符合条件的
				return null;
			} else {
				adlist = buildAdListForPage(items, type, adtag);
			}
			if (adlist == null || adlist.size() == 0) {
				return null;
			}

			int totalWeight = 0;
			for (AdData ad : adlist) {
				if (ad.weight > 0) {
					totalWeight += ad.weight;
				}
			}
			if (totalWeight == 0){
				return null;
			}

			int randomWeight = new Random().nextInt(totalWeight);
			int sumWeight = 0;
			for (AdData ad : adlist) {
				if (ad.weight > 0) {
					sumWeight += ad.weight;
					if (randomWeight < sumWeight) {
						// Returns a fresh AdData holding only id, type, name and weight.
						AdData data = new AdData();
						data.adId = ad.adId;
						data.type = ad.type;
						data.name = ad.name;
						data.weight = ad.weight;
						return data;
					}
				}
			}
			return null;
		}
	}

	/**
	 * Self ads are never chosen up front for video. The method falls back from the order walk to
	 * the weighted pick and then, except for video, to a self ad, so only video can return null.
	 */
	public AdData getAd(String type, String page) {
		boolean adBoost = false;
		if (RemoteConfig.getInstance().useSelfAd(type, page) && !"video".equals(type)) {
			adBoost = true;
		}

		if (adBoost) {
			AdLog.debug("according to ad_weight, selfAd is selected!");
		} else {
			AdLog.debug("according to ad_weight, Ad is selected!");
		}

		AdData ad = AdStrategyManager.getInstance().pickAdFromOrder(
				type, page, adBoost);
		if (ad == null){ // 按顺序没有取到广告
			if (adBoost) {// 如果激活了自填广告
				ad = createSelfAd(type, page);
				AdLog.logAdEvent("fine_adboost", type, page, "data fill");
			} else {
				// 再通过权重取广告
				ad = AdStrategyManager.getInstance().pickWeightedAd(type, page);
				if (ad != null) {
					AdLog.logAdEvent(ad.name, ad.type, page, "id = " + ad.adId);
				}
				// 如果广告权重表数据异常，没有符合命中的广
				if (ad == null) {
					if (!"video".equals(type)) {// 不是视频广告的话
						ad = createSelfAd(type, page);
						AdLog.logAdEvent("fine_adboost", type, page, "data fill");
					}
				}
			}
		}
		return ad;
	}

	public AdData getAdWithFallback(String type, String page) {
		AdData ad = null;
		// Never returns null: when ads are disabled or nothing is found, video included, the
		// result is a blank AdData. Self ads here are only a last resort and are not chosen up
		// front.
		if (RemoteConfig.getInstance().isAdEnabled(type, page)) { // 是否启用广告
			ad = AdStrategyManager.getInstance().pickAdFromOrder(type, page, false);
			if (ad != null) {
				return ad;
			}

			ad = AdStrategyManager.getInstance().pickWeightedAd(type, page);
			if (ad != null) {
				AdLog.logAdEvent(ad.name, ad.type, page, "id = " + ad.adId);
			}
			if (ad == null) {
				if (!"video".equals(type)) {
					ad = createSelfAd(type, page);
					AdLog.logAdEvent("fine_adboost", type, page, "data fill");
				}
			}
		}
		if (ad == null) {
			ad = new AdData();
		}
		return ad;
	}

	/**
	 * A placeholder with no id or weight; unlike the copies returned elsewhere, it carries the
	 * page.
	 */
	private AdData createSelfAd(String type, String page) {
		AdData data = new AdData();
		data.name = "fine_adboost";
		data.type = type;
		data.page = page;
		AdLog.logAdEvent(data.name, data.type, page, "create self of ad");
		return data;
	}

	/**
	 * Returns null when the type has no strategy, no order applies or the order is over.
	 */
	public AdData pickAdFromOrder(String type, String page, boolean adBoost) {
		if (pageStrategies == null || !pageStrategies.containsKey(type)) {
			return null;
		} else {
			List<AdOrder> items = FamilyPolicy.filterOrders(pageStrategies.get(type), type);
			AdData orderAd = null;

			if (items == null) { // 没有符合条件的
				return null;
			} else {
				orderAd = pickOrderedAd(items, type, page, adBoost);
			}

			if (orderAd != null) {
				// A blank slot takes the first sorted ad that AdCore.canShow allows, or else a
				// self ad; that ad is returned as built, not copied.
				if (TextUtils.isEmpty(orderAd.name)) {
					AdLog.debug("this time of order is not exist！start find fill data...");
					// 只有顺序取的广告的时候才会触发取兜底
					List<AdData> sortedAds = getSortedAds(type, page);
					if (sortedAds != null) {
						for (AdData aData : sortedAds) {
							if (AdCore.canShow(type, page, aData.name)) {
								orderAd = aData;
								break;
							}
						}
					}
					if (TextUtils.isEmpty(orderAd.name)) {
						orderAd = createSelfAd(type, page);
					}
					AdLog.logAdEvent(orderAd.name, type, page, "this time of order data fill");

					return orderAd;
				} else {
					// The copy keeps only id, type, name and weight, so a self ad from the adboost
					// step loses its page here.
					AdData data = new AdData();
					data.adId = orderAd.adId;
					data.type = orderAd.type;
					data.name = orderAd.name;
					data.weight = orderAd.weight;
					return data;
				}
			}
		}

		return null;
	}

	public AdStrategy getInterstitialSetting() {
		return interstitialSetting;
	}

	public AdStrategy getNativeSetting() {
		return nativeSetting;
	}

	/**
	 * Searches the lists built at load time rather than current page matching; any error counts as
	 * not found.
	 */
	public boolean hasAdNamed(String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		try {
			Iterator<Entry<String, List<AdData>>> iterator = pageAds
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, List<AdData>> item = iterator.next();
				// A page whose list could not be built holds null: the other pages are still read.
				if (item.getValue() == null) {
					continue;
				}
				Iterator<AdData> iterator2 = item.getValue().iterator();
				while (iterator2.hasNext()) {
					AdData ad = iterator2.next();
					if (name.equals(ad.name)) {
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Per-type slot in the configured order; nothing in this class resets it, so reloading the
	 * config keeps the old positions.
	 */
	Map<String, Integer> orderIndexByType = new HashMap<String, Integer>();
}
