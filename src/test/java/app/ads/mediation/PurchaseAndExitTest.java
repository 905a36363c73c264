/*
 * Tests the in-app purchase flow and the back-button exit dialog through the game activity. The
 * purchase tests read results from two places: the latest alert dialog and the messages sent to
 * UnityPlayer. A failed payment shows a dialog and sends nothing, while a paid one sends a
 * callback naming the product.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belvevik.survival.sniper.shooting.SDKMethod;
import com.common.util.GooglePlayBillingUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The in-app purchase and the exit dialog, through SDKMethod. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndExitTest {

    private static SDKMethod buy(String sku) {
        SDKMethod game = SdkTestSupport.launch().get();
        // Reset before buying, so the latest dialog afterwards can only come from this purchase,
        // or is null if none appeared.
        ShadowAlertDialog.reset();
        game.InitGooglePay("key", sku);
        game.BuyInGooglePay(sku);
        SdkTestSupport.idle();
        return game;
    }

    @Test
    public void unpaidPurchaseShowsPayFailDialog() {
        buy("gems_100");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("PayFail!!", shadowOf(dialog).getMessage().toString());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void paidPurchaseCallsBackWithProductIdAndPaidWithoutProductFails() {
        // Must be called before buy, so the purchase that buy starts is the one that gets paid.
        GooglePlayBillingUtil.getInstance().payNextPurchase();
        SDKMethod game = buy("gems_500");
        assertEquals("RechargeManager.PurchaseCallback(gems_500)", SdkTestSupport.lastUnityMessage());
        // A paid purchase shows no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // a paid answer that names no product
        game.deliverActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        assertEquals("RechargeManager.PayFail()", SdkTestSupport.lastUnityMessage());
        // no data: nothing is answered
        game.deliverActivityResult(1001, Activity.RESULT_OK, null);
        // The null-data result adds nothing, so the count stays at the callback plus the PayFail.
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void backShowsExitDialogWhoseNoStaysAndYesEnds() {
        SDKMethod game = SdkTestSupport.launch().get();
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SdkTestSupport.idle();
        assertFalse(game.isFinishing());

        game.onBackPressed();
        // A second back press opens a new dialog, and its positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SdkTestSupport.idle();
        assertTrue(game.isFinishing());
    }
}
