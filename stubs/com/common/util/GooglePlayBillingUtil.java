// Stand-in for the game's Google Play billing helper (com.common.util): no Play Store. Launching a purchase
// delivers the activity's result (request code 1001) on the main looper; the purchase is unpaid unless a test
// has called payNextPurchase(), which makes the next one pay with INAPP_PURCHASE_DATA {"productId": sku}.
package com.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belvevik.survival.sniper.shooting.UnityPlayerActivity;

import org.json.JSONObject;

public class GooglePlayBillingUtil {
    static final int PURCHASE_REQUEST_CODE = 1001;
    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELED = 1;

    private static final GooglePlayBillingUtil instance = new GooglePlayBillingUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnityPlayerActivity activity;
    private boolean payNext;

    public static GooglePlayBillingUtil getInstance() {
        return instance;
    }

    /**
     * Keeps the activity that receives purchase results; the key and SKUs are not needed here.
     */
    public void init(UnityPlayerActivity activity, String key, String skus) {
        this.activity = activity;
    }

    /**
     * For a test only: the next purchase pays.
     */
    public void payNextPurchase() {
        payNext = true;
    }

    /**
     * Delivers the purchase's result to the activity; nothing happens before init.
     */
    public void callLaunchPurchaseFlow(String sku) {
        final UnityPlayerActivity target = activity;
        if (target == null) {
            return;
        }
        final Intent data = new Intent();
        final int resultCode;
        if (payNext) {
            payNext = false;
            resultCode = Activity.RESULT_OK;
            data.putExtra("RESPONSE_CODE", RESPONSE_OK);
            data.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":" + JSONObject.quote(sku) + "}");
        } else {
            resultCode = Activity.RESULT_CANCELED;
            data.putExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.deliverActivityResult(PURCHASE_REQUEST_CODE, resultCode, data);
            }
        });
    }

    /**
     * Whether the result is a paid purchase.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED) == RESPONSE_OK;
    }

    /**
     * Forgets the activity.
     */
    public void onDestroy() {
        activity = null;
    }
}
