// Stand-in for the AdMob mediation adapter of Vungle (com.vungle.mediation): the interstitial
// adapter, the key of its network extras.
package com.vungle.mediation;

/**
 * Empty, unlike the real interstitial adapter.
 */
public final class VungleInterstitialAdapter {
    private VungleInterstitialAdapter() {
    }
}
