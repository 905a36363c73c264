/*
 * Holds the analytics switches set through SDKAgent and counts ad events in one static map keyed
 * by type and event, logging each event through AdLog.
 */
package com.magicseven.lib.data;

import java.util.HashMap;
import java.util.Map;

import app.ads.mediation.AdLog;

/**
 * The game's analytics: its settings, and the ad events tracked, counted by ad type and event.
 */
public final class DataAgent {
    public static int umengAnalyticsType;
    public static boolean facebookAnalytics;
    /** Tracked ad events by "type:event". */
    public static final Map<String, Integer> adEvents = new HashMap<String, Integer>();

    private DataAgent() {
    }

    public static void trackAdEvent(String type, String event, String adId, String page, String name) {
        // Counts are per type and event only: two video shows on different pages both raise
        // "video:show", ending at 2, and the id and page reach only the log.
        String key = type + ":" + event;
        Integer count = adEvents.get(key);
        adEvents.put(key, count == null ? 1 : count + 1);
        AdLog.logEvent(name, type, page, "track " + event + " id=" + adId);
    }
}
