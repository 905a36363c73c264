// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): SDK settings (NetworkAvailability's marker).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings {
    /** The test devices added, in order. */
    public static final List<String> testDevices = new ArrayList<String>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
