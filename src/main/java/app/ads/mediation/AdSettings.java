/*
 * Static switches and ids the host sets. Ads, switch-in, native ads and logging start on; the rest
 * start at Java defaults. AdLog, AdLoadInfo.canLoad and AdCore.pick read the switches on every
 * call.
 */
package app.ads.mediation;

/**
 * Settings the host app sets through AdsAgent.
 */
public class AdSettings {
    public static boolean adsEnabled = true;
    public static boolean switchInEnabled = true;
    public static boolean adColonyConfigured;
    public static String testDeviceId;
    public static int adMode;
    public static String adChannel;
    public static String adUnit;
    public static String appName;
    public static String appSecret;
    public static int showInterval;
    public static boolean nativeEnabled = true;
    public static int timeout;
    public static boolean testMode;
    public static boolean logEnabled = true;
}
