/*
 * Receives the task reward SDKAgent pays, with the application context and the amount.
 */
package com.magicseven.lib;

import android.content.Context;

public interface TaskActiveListener {
    void onReward(Context context, int reward);
}
