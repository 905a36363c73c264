// Stand-in for the Batmobi SDK (com.mnt): the SDK entry class, NetworkAvailability's marker for batmobi.
package com.mnt;

public final class MntLib {
    private MntLib() {
    }
}
