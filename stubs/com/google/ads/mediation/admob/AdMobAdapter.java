// Stand-in for the Google Mobile Ads SDK's AdMob adapter (com.google.ads.mediation.admob): the key
// under which AdMob's own network extras go into a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
