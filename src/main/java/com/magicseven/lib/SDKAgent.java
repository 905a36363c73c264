/*
 * Static entry point the game calls from its activity. The lifecycle methods keep AppContext and
 * ActivityHolder pointing at the current activity and forward to AdsAgent. The ad, offer, level
 * and analytics calls pass straight to the mediation layer. onCreate must run first, since it sets
 * the context that ads and task rewards read. A task reward is paid from shared preferences only
 * once a pending request, a listener and the context all exist.
 */
package com.magicseven.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.magicseven.lib.data.DataAgent;

import app.ads.mediation.ActivityHolder;
import app.ads.mediation.AdCore;
import app.ads.mediation.AdSettings;
import app.ads.mediation.AdsAgent;
import app.ads.mediation.AppContext;
import app.ads.mediation.FamilyPolicy;
import app.ads.mediation.TapjoyAdNetwork;

/**
 * What the game calls: the activity's lifecycle, ads, the offer wall, task rewards and the exit
 * dialog.
 */
public final class SDKAgent {
    /** Where the task library keeps the reward the player is owed. */
    private static final String TASK_PREFS = "magicseven_task";
    private static final String TASK_REWARD = "reward";

    private static TaskActiveListener taskActiveListener;
    /**
     * Set by exeActiveTaskReward and cleared by the first payment attempt that finds both a
     * listener and a context; until then it stays set.
     */
    private static boolean taskRewardPending;

    private SDKAgent() {
    }

    public static void onCreate(Activity activity) {
        // Filled before AdsAgent is called, so AppContext is set by the time ads start.
        AppContext.context = activity.getApplicationContext();
        AppContext.app = activity.getApplication();
        ActivityHolder.set(activity);
        AdsAgent.onCreate(activity);
        AdsAgent.initSdk(activity);
        // Pays a reward that was requested before onCreate, while the context was still null.
        payTaskReward();
    }

    public static void onResume(Activity activity) {
        // Registering again on resume points ads at whichever activity is in front, which matters
        // once a second screen exists.
        ActivityHolder.set(activity);
        AppContext.lifecycle.foreground = true;
        AdsAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        // Only the flag changes here; ActivityHolder keeps this activity until another one
        // resumes.
        AppContext.lifecycle.foreground = false;
        AdsAgent.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        AdsAgent.onDestroy(activity);
    }

    public static void setAdListener(AdListener listener) {
        AdsAgent.setAdListener(listener);
    }

    public static void showInterstitial(String page) {
        AdsAgent.showInterstitialAt(page, 0);
    }

    public static boolean hasVideo(String page) {
        return AdsAgent.isVideoReady(page);
    }

    public static void showVideo(String page) {
        AdsAgent.showVideo(page);
    }

    /** The offer wall is the Tapjoy placement, whatever the wall asked for. */
    public static boolean hasOffer(int offerId) {
        // With ads off this is false and the Tapjoy network is not asked.
        boolean ready = AdSettings.adsEnabled && TapjoyAdNetwork.getInstance().isReady();
        // A shown or failed placement is requested again, as a video that is not ready is.
        if (!ready) AdCore.resetType("offer");
        return ready;
    }

    public static void showOffer(int offerId, String page) {
        if (AdSettings.adsEnabled) TapjoyAdNetwork.getInstance().show(page);
    }

    /** The player's level, which strategy conditions test. */
    public static void setLevel(int level) {
        // Stored globally; FamilyPolicy reads it when strategy entries test level conditions such
        // as level:5.
        FamilyPolicy.level = level;
    }

    public static void setTaskActivedListener(TaskActiveListener listener) {
        // Setting the listener does not pay a pending reward by itself; the next
        // exeActiveTaskReward or onCreate does.
        taskActiveListener = listener;
    }

    /** Pays the owed task reward to the listener once the SDK has its context. */
    public static void exeActiveTaskReward() {
        taskRewardPending = true;
        payTaskReward();
    }

    private static void payTaskReward() {
        // If any of the three is missing, the request stays pending and nothing is read.
        if (!taskRewardPending || taskActiveListener == null || AppContext.context == null) {
            return;
        }
        // Cleared before the read, so a missing or zero reward also ends the request.
        taskRewardPending = false;
        SharedPreferences prefs = AppContext.context.getSharedPreferences(TASK_PREFS, Context.MODE_PRIVATE);
        int reward = prefs.getInt(TASK_REWARD, 0);
        if (reward > 0) {
            // The key is removed before the callback, and apply updates the in-memory preferences
            // at once, so a second request reads 0 and pays nothing twice.
            prefs.edit().remove(TASK_REWARD).apply();
            taskActiveListener.onReward(AppContext.context, reward);
        }
    }

    public static void setUmengAnalyticsType(int type) {
        DataAgent.umengAnalyticsType = type;
    }

    public static void setFacebookAnalytics(boolean enabled) {
        DataAgent.facebookAnalytics = enabled;
    }

    /** Asks the player whether to leave the game. */
    public static void showExit(Activity activity, final ExitListener listener) {
        // A fresh page is made current for the dialog, and the Yes handler keeps its own reference
        // to it, so it marks this page dismissed even if another page has become current since.
        final AdCore.Page page = new AdCore.Page();
        AdCore.currentPage = page;
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        page.dismissed = true;
                        listener.onExit();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No leaves the page undismissed and only tells the listener.
                        listener.onNo();
                    }
                })
                .show();
    }

    public static void exit(Activity activity) {
        activity.finish();
    }
}
