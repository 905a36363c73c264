// Stand-in for the AdMob mediation adapter of Facebook Audience Network (com.google.ads.mediation.facebook):
// the marker class by which NetworkAvailability finds admob_facebook.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
    private FacebookAdapter() {
    }
}
