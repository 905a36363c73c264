// Stand-in for the Tapjoy SDK (com.tapjoy): the callback of Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
