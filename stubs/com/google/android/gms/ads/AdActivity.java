// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the marker class by which
// NetworkAvailability finds AdMob.
package com.google.android.gms.ads;

public final class AdActivity {
    private AdActivity() {
    }
}
