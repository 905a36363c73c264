// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the version AdsAgent checks.
package com.facebook.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "4.26.1";

    private BuildConfig() {
    }
}
