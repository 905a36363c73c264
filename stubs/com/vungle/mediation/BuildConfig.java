// Stand-in for the AdMob mediation adapter of Vungle (com.vungle.mediation): its build constants,
// holding the version AdmobVungleInit checks for.
package com.vungle.mediation;

public final class BuildConfig {
    public static final String VERSION_NAME = "5.3.0";

    private BuildConfig() {
    }
}
