// Stand-in for the Vungle SDK (com.vungle.publisher): the answer to VunglePub.init.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
