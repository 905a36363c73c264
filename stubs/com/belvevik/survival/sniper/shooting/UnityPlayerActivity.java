// Stand-in for Unity's UnityPlayerActivity (no engine): a plain Activity that SDKMethod extends, plus the
// hook through which a returning activity's result reaches the protected onActivityResult.
package com.belvevik.survival.sniper.shooting;

import android.app.Activity;
import android.content.Intent;

public class UnityPlayerActivity extends Activity {

    /**
     * Hands a result to onActivityResult, as Android does when an activity started for a result
     * returns.
     */
    public void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
