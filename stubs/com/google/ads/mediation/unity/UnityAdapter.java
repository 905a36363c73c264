// Stand-in for the AdMob mediation adapter of Unity Ads (com.google.ads.mediation.unity): the marker
// class by which NetworkAvailability finds admob_unity.
package com.google.ads.mediation.unity;

public final class UnityAdapter {
    private UnityAdapter() {
    }
}
