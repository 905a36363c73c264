// Stand-in for the AdMob mediation adapter of AppLovin (com.applovin.mediation): the key of its
// network extras, and the marker class by which NetworkAvailability finds admob_applovin.
package com.applovin.mediation;

public final class ApplovinAdapter {
    private ApplovinAdapter() {
    }
}
