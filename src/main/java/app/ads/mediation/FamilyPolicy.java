/*
 * Each filter walks a list and keeps the entries whose condition passes matches, which checks the
 * static level and an optional page. isBlocked ties this to the page strategies that
 * AdStrategyManager holds, and reads their switch.
 */
package app.ads.mediation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses strategy entries by their condition. A condition is empty (always matches) or
 * "key:value,..." with the keys "level" (equals the game's level) and "page" (equals the page
 * asked for; passes when no page is asked); other keys are not tested.
 */
public final class FamilyPolicy {

    /** The game's level; SDKAgent.setLevel writes it. */
    public static int level;

    private FamilyPolicy() {
    }

    /**
     * Index of the matching item of highest priority (the first of equals), -1 for none. The
     * condition is tested against the page; the type and node are not tested.
     */
    public static int selectIndex(List<? extends AdOrder> items, String type, String page, String node) {
        // The value -1 means nothing has been chosen yet. An item replaces the current pick only
        // when its priority is strictly higher, so ties keep the earliest. For example, priorities
        // 2, 5, 5 give index 1.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            AdOrder item = items.get(i);
            // The condition is tested first, so an item that does not match can never win,
            // whatever its priority.
            if (matches(item.condition, page) && (index == -1 || item.priority > items.get(index).priority)) {
                index = i;
            }
        }
        return index;
    }

    /** The orders whose condition matches, in their order; null when none match. */
    public static List<AdOrder> filterOrders(List<AdOrder> orders, String type) {
        List<AdOrder> matching = new ArrayList<AdOrder>();
        for (AdOrder order : orders) {
            // The page is null here, so "page" keys never exclude an order; only "level" keys can.
            if (matches(order.condition, null)) {
                matching.add(order);
            }
        }
        // A result with no matches becomes null, so callers must check for null, not for
        // emptiness. filterLevels returns the empty list instead.
        return matching.size() == 0 ? null : matching;
    }

    /** The level entries of the ad type whose condition matches the page node. */
    public static List<AdLevel> filterLevels(List<AdLevel> levels, String type, String node) {
        List<AdLevel> matching = new ArrayList<AdLevel>();
        for (AdLevel adLevel : levels) {
            // The node is passed in the page slot, so a "page" key is compared against the node.
            if (matches(adLevel.condition, node)) {
                matching.add(adLevel);
            }
        }
        return matching;
    }

    /** The matching order of highest priority for the page, or null. */
    public static AdOrder matchOrder(List<AdOrder> orders, String page) {
        // The type and node are passed as null, since selectIndex does not test them.
        int index = selectIndex(orders, null, page, null);
        return index == -1 ? null : orders.get(index);
    }

    /** True when the order chosen for this type and page has "switch" 1 (ads off there). */
    public static boolean isBlocked(String type, String page, String node) {
        List<AdOrder> orders = AdStrategyManager.getInstance().pageStrategies.get(type);
        AdOrder order = orders == null ? null : matchOrder(orders, page);
        // Ads stay allowed when the type has no orders, when no order matches, or when the switch
        // is anything but 1.
        return order != null && order.adSwitch == 1;
    }

    /** Whether ad requests are marked child-directed ("child_directed" 1 in the ad config). */
    public static boolean isChildDirected() {
        return RemoteConfig.getInstance().childDirected;
    }

    private static boolean matches(String condition, String page) {
        // A null or empty condition matches anything.
        if (TextUtils.isEmpty(condition)) {
            return true;
        }
        for (String part : condition.split(",")) {
            int split = part.indexOf(':');
            // A part without a colon is skipped; it does not count as a failure.
            if (split == -1) {
                continue;
            }
            String key = part.substring(0, split).trim();
            String value = part.substring(split + 1).trim();
            // The level is compared as text, so "level:03" never matches level 3, which prints as
            // "3".
            if ("level".equals(key) && !value.equals(String.valueOf(level))) {
                return false;
            }
            // A null page skips "page" keys. For example, "page:menu" fails for page "game" but
            // passes when no page is asked.
            if ("page".equals(key) && page != null && !value.equals(page)) {
                return false;
            }
        }
        // Every tested key passed, so the entry matches.
        return true;
    }
}
