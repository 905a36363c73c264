/*
 * Calls checkVersion by reflection: a mismatch warns and posts a toast, while a missing class is
 * only logged.
 */
package app.ads.mediation;

/**
 * Run with the SDK version checks when admob_vungle is available: the Vungle mediation adapter must be
 * the version the AdMob Vungle adapters are written for.
 */
final class AdmobVungleInit {
    private AdmobVungleInit() {
    }

    static void init() {
        AdLoadInfo.checkVersion("com.vungle.mediation.BuildConfig", "VERSION_NAME", "5.3.0", "admob_vungle");
    }
}
