// Stand-in for the AdMob mediation adapter of AppLovin (com.applovin.mediation): the builder of its
// network extras.
package com.applovin.mediation;

import android.os.Bundle;

/**
 * The SDK sets no AppLovin option, so the extras are empty.
 */
public final class AppLovinExtrasBundleBuilder {
    public AppLovinExtrasBundleBuilder() {
    }

    public Bundle build() {
        return new Bundle();
    }
}
