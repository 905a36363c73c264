// Stand-in for the Unity Ads SDK (com.unity3d.ads): the version the SDK declares.
package com.unity3d.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.8";
}
