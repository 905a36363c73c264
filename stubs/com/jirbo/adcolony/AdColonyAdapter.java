// Stand-in for the AdMob mediation adapter of AdColony (com.jirbo.adcolony): the key of its network
// extras, and the marker class by which NetworkAvailability finds admob_adcolony.
package com.jirbo.adcolony;

public final class AdColonyAdapter {
    private AdColonyAdapter() {
    }
}
