// Stand-in for the DuApps ad SDK (com.duapps.ad.base): the marker class by which
// NetworkAvailability finds duapps.
package com.duapps.ad.base;

public final class DuAdNetwork {
    private DuAdNetwork() {
    }
}
