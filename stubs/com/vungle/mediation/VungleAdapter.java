// Stand-in for the AdMob mediation adapter of Vungle (com.vungle.mediation): the rewarded video
// adapter, the key of its network extras and a marker class by which NetworkAvailability finds admob_vungle.
package com.vungle.mediation;

/**
 * Empty, unlike the real rewarded video adapter.
 */
public final class VungleAdapter {
    private VungleAdapter() {
    }
}
