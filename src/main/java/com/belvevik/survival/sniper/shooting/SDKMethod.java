/*
 * Connects a Unity game activity to the SDKAgent ad and analytics library and to Google Play
 * in-app billing. Unity calls _invokeNative with an action id to trigger ads or queries. Answers
 * and ad events go back as "id,value" strings sent to the MetaUnity object's invokeMetaCallback.
 * The lifecycle callbacks forward to SDKAgent and also acquire and release a screen-dim wake lock,
 * and onCreate binds the billing service, whose binder is kept in mService by the
 * ServiceConnection. InitGooglePay must run before BuyInGooglePay, and purchase results come back
 * through onActivityResult, which reports them to the RechargeManager object.
 */
package com.belvevik.survival.sniper.shooting;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.common.util.GooglePlayBillingUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.magicseven.lib.AdListener;
import com.magicseven.lib.ExitListener;
import com.magicseven.lib.SDKAgent;
import com.magicseven.lib.TaskActiveListener;
import com.magicseven.lib.ads.model.AdBase;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SDKMethod extends UnityPlayerActivity
{
    /**
     * Action ids shared with the Unity side: the same number names a request in _invokeNative and
     * the reply sent to invokeMetaCallback, so each value must match the one Unity uses. Only a
     * few of these ids have a case in _invokeNative; the others are ignored there.
     */
    final static int YF_GET_CHECK_CTRL  	            = 11534337;
    final static int YF_GET_ONLINE_PARAM  	            = 11534339;
    final static int YF_GET_GEO  	                    = 11534342;
    final static int YF_GET_AREA_CODE  	                = 11534343;
    final static int YF_INIT_PLUGIN                     = 1118481;

    final static int YF_GET_IS_INTERSTITIAL_SHOW		= 1048577;
    final static int YF_GET_IS_VIDEO_SHOW				= 2097156;
    final static int YF_GET_IS_BANNER_SHOW				= 4;

    final static int YF_SHOW_BANNER			            = 1;
    final static int YF_HIDE_BANNER		                = 2;
    final static int YF_SET_BANNER_POSITION             = 3;

    final static int YF_CLEAR_INSTALLED_APP             = 12582916;
    final static int YF_CLEAR_FOLLOW                    = 12582913;

    final static int YF_HAS_FOLLOW_TASK                 = 7340033;
    final static int YF_CLICK_FOLLOW_TASK_FOR_FEATURE   = 7340035;

    final static int YF_SET_COIN_UNIT                   = 6291459;
    final static int YF_SET_COIN_CURRENCY               = 6291460;
    final static int YF_SET_EXE_TASK_REWARD             = 6291461;

    final static int YF_HAS_FOLLOW_TASK_FOR_FEATURE     = 7340034;

    final static int YF_SET_PUSH_ENABLE                 = 11534344;
    //ads 常量
    final static int YF_HAS_ICON				        = 4194306;
    final static int YF_HIDE_ICON				        = 4194308;
    final static int YF_ICON_CLICK		                = 4194309;
    final static int YF_SET_ICON                =  4194305;
    final static int YF_SHOW_ICON				        = 4194307;
    final static int YF_SET_ICON_SCALE_ENABLE           = 4194310;

    final static int YF_HAS_VIDEO                       = 2097153; //回调
    final static int YF_SHOW_VIDEO                      = 2097154; //回调
    final static int YF_SET_UNITY_ZONE_ID               = 2097155;

    final static int YF_HAS_INTERSTITIAL_GIFT			= 1048580;
    final static int YF_SHOW_INTERSTITIAL_COMMON		= 1048578;
    final static int YF_SHOW_INTERSTITIAL_SPECIAL		= 1048579;

    final static int YF_SHOW_INTERSTITIAL_GIFT			= 1048581;
    final static int YF_SHOW_SELF_INTERSTITIAL			= 1048582;

    final static int YF_HAS_NATIVE                        = 3145729;
    final static int YF_SHOW_NATIVE                       = 3145730;
    final static int YF_SELF_NATIVE_CLICK                 = 3145732;
    final static int YF_HIDE_NATIVE                       = 3145731;
    final static int YF_GET_NATIVE_DATA                   = 3145733;
    final static int YF_GET_NATIVE_DATAS                  = 3145735;
    final static int YF_NATIVE_CLICK                      = 3145736;
    final static int YF_SET_SCALE_ENABLE                  = 3145737;
    final static int YF_SET_NATIVE_BG_ENABLE              = 3145734;
    //推广墙
    final static int YF_HAS_MORE                        = 5242881;
    final static int YF_SHOW_MORE                       = 5242882;
    //offer Wall
    final static int YF_HAS_OFFER                         = 6291457; //回调
    final static int YF_SHOW_OFFER                        = 6291458;
    final static int YF_SET_ADJUST_TRACK_ENABLE        = 10485761;
    final static int YF_SET_ADJUST_WITH_APPTOKEN      = 10485762;
    //Facebook
    final static int YF_SET_FACEBOOK_TRACK_ENABLE        = 9437185;
    final static int YF_SET_FACEBOOK_TRACK_APPID         = 9437186;
    //AdMobConfig
    final static int YF_SET_ADMOB_TEST_ID                = 12582914;
    final static int YF_SET_FACEBOOK_TEST_ID              = 12582915;
    //Analytics
    final static int YF_SET_UMENG_ENABLE                   = 8388609;
    final static int YF_SET_UMENG_APPKEY                   = 8388610;
    final static int YF_VN_UMENG_COUNTEVENT                = 8388611;
    final static int YF_VN_UMENG_LEVELSTART                = 8388612;
    final static int YF_VN_UMENG_LEVELEND                  = 8388613;
    final static int YF_VN_UMENG_LEVELFAIL                 = 8388614;

    final static int YF_SET_LEVEL                          = 11534338;
    final static int YF_SET_POSITION_OF_L_P                = 11534341;
    final static int YF_SET_AUTO_ROTATE_ENABLE             = 11534340;

    /**
     * Created in onCreate with reference counting off, so one release undoes any number of
     * acquires, and the acquire in onResume right after the one in onCreate does not stack.
     */
    PowerManager.WakeLock m_wklk;

    protected UnityPlayer unityPlayer;

    /**
     * Sends an executed task reward to Unity as the YF_SET_EXE_TASK_REWARD id, a comma and the
     * amount; a reward of 50 arrives as that id followed by ",50". It is registered in onCreate
     * before exeActiveTaskReward is called.
     */
    TaskActiveListener taskActiveListener = new TaskActiveListener() {
        @Override
        public void onReward(Context context, int reward) {
            UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback", String.valueOf(YF_SET_EXE_TASK_REWARD) + "," + reward);
        }
    };

    /**
     * Reports rewarded-video outcomes under the YF_SHOW_VIDEO id, the same id Unity used to
     * request the video. No-fill and error both send "false" and onRewarded sends "true"; load and
     * view events send nothing.
     */
    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoadSucceeded(AdBase adBase) {

        }

        @Override
        public void onAdNoFound(AdBase adBase) {
            UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback", String.valueOf(YF_SHOW_VIDEO) + "," + "false");
        }

        @Override
        public void onAdView(AdBase adBase) {

        }

        @Override
        public void onAdError(AdBase adBase, String error, Exception e) {
            UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback", String.valueOf(YF_SHOW_VIDEO) + "," + "false");
        }

        @Override
        public void onRewarded(AdBase adBase) {
            UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback", String.valueOf(YF_SHOW_VIDEO) + "," + "true");
        }
    };

    boolean Res = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result is only logged here; checkPlayServices itself finishes the activity when the
        // error cannot be recovered.
        if(checkPlayServices())
        {
            Log.i(TAG,"supported!supported!supported!");
        }
        else
        {
            Log.i(TAG,"noneS!noneS!noneS!");
        }
        // The package is set because bindService needs an explicit intent on current Android
        // versions.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if(isHaveGooglePlay(this,"com.android.vending"))
        {
            Log.i(TAG,"have!have!have!");
        }
        else
        {
            Log.i(TAG,"none!none!none!");
        }
        if(isHaveGooglePlay(this,"com.google.android.gms"))
        {
            Log.i(TAG,"have!have!have!");
        }
        else
        {
            Log.i(TAG,"none!none!none!");
        }
        // A false return means the billing service could not be bound. The fallback then opens
        // this app's own store listing, first through the store app scheme and, if no activity
        // handles that, as a web page.
        if(bindService(serviceIntent,mServiceConn, Context.BIND_AUTO_CREATE))
        {
            Log.i(TAG,"!!!!!!!!");
        }
        else
        {
            Log.i(TAG,"dead!dead!dead!");
            String appPackageName = this.getPackageName();
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        // The lock is acquired here and on every onResume, and released in onPause.
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        m_wklk = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        m_wklk.setReferenceCounted(false);
        m_wklk.acquire();

        SDKAgent.setAdListener(adListener);
        SDKAgent.setTaskActivedListener(taskActiveListener);
        SDKAgent.exeActiveTaskReward();

        SDKAgent.setUmengAnalyticsType(1);
        SDKAgent.setFacebookAnalytics(true);

        SDKAgent.onCreate(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);

        m_wklk.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDKAgent.onPause(this);

        m_wklk.release();
    }

    @Override
    protected void onDestroy() {
        SDKAgent.onDestroy(this);
        // mService is non-null only between onServiceConnected and onServiceDisconnected, so the
        // unbind is skipped when no connection was ever delivered.
        if (mService != null) {
            unbindService(mServiceConn);
        }
        GooglePlayBillingUtil.getInstance().onDestroy();
        super.onDestroy();

        m_wklk.release();
    }

    @Override
    public void onBackPressed() {
        // A back press never finishes the activity directly. SDKAgent shows its exit prompt,
        // SDKAgent.exit runs only when the player confirms, and onNo leaves the game running.
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(SDKMethod.this);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Unity calls this with an action id and a parameter string. It always returns null and sends
     * any result through UnitySendMessage, and ids without a case are ignored. The query cases
     * answer with the id and a boolean; for example, YF_HAS_VIDEO with a loaded video sends the id
     * followed by ",true".
     */
    public String _invokeNative(int action_id, String params){

        switch(action_id){
            case YF_SHOW_INTERSTITIAL_COMMON:
                // params is passed to the SDK unchanged as the interstitial placement name.
                SDKAgent.showInterstitial(params);
                break;

            case YF_HAS_VIDEO:{
                UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback",String.valueOf(action_id) + "," + SDKAgent.hasVideo("main"));
            }
            break;
            case YF_SHOW_VIDEO:
                // Nothing is sent back here; the outcome arrives through adListener under this
                // same id.
                SDKAgent.showVideo("main");
                break;
            case YF_HAS_OFFER: {
                UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback",String.valueOf(action_id) + "," + SDKAgent.hasOffer(0));
            }
            break;
            case YF_SET_LEVEL:
                // params must be a decimal integer, or parseInt throws NumberFormatException out
                // of this method.
                SDKAgent.setLevel(Integer.parseInt(params));
                break;

            case YF_INIT_PLUGIN:
                // Confirms plugin init to Unity without calling the SDK.
                UnityPlayer.UnitySendMessage("MetaUnity", "invokeMetaCallback",String.valueOf(action_id) + "," + "true");
                break;
            case YF_SHOW_OFFER:
                SDKAgent.showOffer(0, "offer");
                break;
        }
        return null;
    }

    //==================Iap==================

    public String InitGooglePay(String Key,String SKUIDs){
        // Key and SKUIDs go to GooglePlayBillingUtil unchanged; this must run before
        // BuyInGooglePay.
        GooglePlayBillingUtil.getInstance().init(this,Key,SKUIDs);
        return null;
    }
    public String BuyInGooglePay(String SKU){
        // Starts the purchase for one SKU; the result comes back through onActivityResult.
        GooglePlayBillingUtil.getInstance().callLaunchPurchaseFlow(SKU);
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // After the superclass call, results whose data is null are dropped, so Unity gets no
        // purchase callback for them.
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {

            if (requestCode == 1001) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                String purchaseID = "";

                try {
                    JSONObject json = new JSONObject(purchaseData);
                    purchaseID = json.optString("productId");
                } catch (Exception e) {

                }
            }

            // When GooglePlayBillingUtil accepts the result, the purchase JSON's productId picks
            // the Unity method. If purchaseData is missing or is not valid JSON, PurchaseID keeps
            // its empty initial value and PayFail is called. Otherwise PurchaseCallback receives
            // the product id string.
            if(GooglePlayBillingUtil.getInstance().onActivityResult(requestCode, resultCode, data))
            {
                String PurchaseID = "";

                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                try {
                    JSONObject json = new JSONObject(purchaseData);

                    String purchaseID = json.optString("productId");
                    PurchaseID = purchaseID;
                }
                catch (Exception e)
                {

                }
                if (PurchaseID == "") {
                    UnityPlayer.UnitySendMessage("RechargeManager", "PayFail", PurchaseID);
                }
                else {
                    UnityPlayer.UnitySendMessage("RechargeManager", "PurchaseCallback", PurchaseID);
                }
                return;
            }
            else
            {
                // Any result with data that the billing helper does not accept shows a warning
                // dialog and sends nothing to Unity, including results from activities unrelated
                // to billing.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("PayFail!!");
                alertDialog.setTitle("Warning");
                alertDialog.show();
                return;
            }
        }

    }

    /**
     * Returns true only when Play Services reports SUCCESS. A user-recoverable error returns false
     * without showing any dialog; any other error logs, finishes the activity and also returns
     * false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

            } else {
                Log.i(TAG, "This device is not supported");
                finish();
            }
            return false;
        }
        return true;
    }

    IInAppBillingService mService;
    private static String TAG = "GooglePaySDK:";

    /**
     * Keeps mService in step with the binding. onBindingDied only logs, so mService keeps its last
     * binder until onServiceDisconnected clears it.
     */
    ServiceConnection mServiceConn =new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,IBinder service)
        {
            mService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void  onBindingDied(ComponentName name)
        {
            Log.i(TAG,"dead!dead!dead!");
        }
    };

    /**
     * Lists every installed package and looks for an exact name match, returning false if
     * getInstalledPackages yields null. onCreate calls it for both the store package and the Play
     * Services package, and the result is only logged.
     */
    protected boolean isHaveGooglePlay(Context ctx,String packageName) {
        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> pInfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
}
