/*
 * Decides whether a named ad network can be used by checking with Class.forName whether a class
 * tied to that network can be loaded. Each name has a static int cache, where 0 means not checked
 * yet, 1 means found and -1 means missing. The lookup therefore runs only while the cache is 0,
 * and after that the stored answer is reused. Some names share one cache, and any name not listed
 * is reported as unavailable.
 */
package app.ads.mediation;

/**
 * 记录渠道 jar 是否有效
 */
public class NetworkAvailability {
    /**
     * Each state field starts at 0 and is set to 1 or -1 the first time its name is checked.
     */
    private static int fineAdboostState;
    private static int fineTaskState;
    private static int fineDataState;
    private static int admobState;
    private static int facebookState;
    private static int admobFacebookState;
    private static int unusedState;
    private static int unityState;
    private static int admobUnityState;
    private static int applovinState;
    private static int admobApplovinState;
    private static int appnextState;
    private static int adcolonyState;
    private static int admobAdcolonyState;
    private static int avocarrotState;
    private static int ironsourceState;
    private static int duappsState;
    private static int mobvistaState;
    private static int batmobiState;
    private static int adxmiState;
    private static int tapjoyState;
    private static int admobVungleState;
    /**
     * These four fields are public, so code elsewhere can write them. inneractiveState is the only
     * one of them read here.
     */
    public static int reservedState;
    public static int inneractiveState;
    public static int auxiliaryState;
    public static int extraState;
    private static int appnextNativeState;

    public static boolean isNetworkAvailable(String networkName) {
        // Starts as true; each known branch turns it false unless its cache holds 1, and an
        // unknown name turns it false in the final else.
        boolean isAvailable = true;
        if ("fine_adboost".equals(networkName)) {
            if (fineAdboostState == 0) {
                // Example: the first call finds the class and stores 1, so this call and every
                // later one return true without another Class.forName.
                fineAdboostState = hasClass("com.magicseven.lib.adboost.SelfAgent") ? 1 : -1;
            }

            if (fineAdboostState != 1) {
                isAvailable = false;
            }
        } else if ("fine_task".equals(networkName)) {
            if (fineTaskState == 0) {
                fineTaskState = hasClass("com.magicseven.lib.task.TaskAgent") ? 1 : -1;
            }

            if (fineTaskState != 1) {
                isAvailable = false;
            }
        } else if ("fine_data".equals(networkName)) {
            if (fineDataState == 0) {
                fineDataState = hasClass("com.magicseven.lib.data.DataAgent") ? 1 : -1;
            }

            if (fineDataState != 1) {
                isAvailable = false;
            }
        } else if ("admob".equals(networkName)) {
            if (admobState == 0) {
                admobState = hasClass("com.google.android.gms.ads.AdActivity") ? 1 : -1;
            }

            if (admobState != 1) {
                isAvailable = false;
            }
        } else if ("facebook".equals(networkName)) {
            if (facebookState == 0) {
                facebookState = hasClass("com.facebook.ads.AdSettings") ? 1 : -1;
            }

            if (facebookState != 1) {
                isAvailable = false;
            }
        } else if ("admob_facebook".equals(networkName)) {
            if (admobFacebookState == 0) {
                admobFacebookState = hasClass("com.google.ads.mediation.facebook.FacebookAdapter") ? 1 : -1;
            }

            if (admobFacebookState != 1) {
                isAvailable = false;
            }
        } else if ("applovin".equals(networkName)) {
            if (applovinState == 0) {
                applovinState = hasClass("com.applovin.sdk.AppLovinSdk") ? 1 : -1;
            }

            if (applovinState != 1) {
                isAvailable = false;
            }
        } else if ("admob_applovin".equals(networkName)) {
            if (admobApplovinState == 0) {
                admobApplovinState = hasClass("com.applovin.mediation.ApplovinAdapter") ? 1 : -1;
            }

            if (admobApplovinState != 1) {
                isAvailable = false;
            }
        } else if ("admob_adcolony".equals(networkName)) {
            if (admobAdcolonyState == 0) {
                admobAdcolonyState = hasClass("com.jirbo.adcolony.AdColonyAdapter") ? 1 : -1;
            }

            if (admobAdcolonyState != 1) {
                isAvailable = false;
            }
        } else if ("admob_vungle".equals(networkName)) {
            if (admobVungleState == 0) {
                // All three classes must load for this name. && stops at the first one that is
                // missing, and the result is still cached as -1.
                admobVungleState = hasClass("com.vungle.mediation.VungleAdapter")
                        && hasClass("com.vungle.publisher.VunglePub")
                        && hasClass("com.google.android.gms.ads.AdActivity") ? 1 : -1;
            }

            if (admobVungleState != 1) {
                isAvailable = false;
            }
        } else if ("unity".equals(networkName)) {
            if (unityState == 0) {
                unityState = hasClass("com.unity3d.ads.UnityAds") ? 1 : -1;
            }

            if (unityState != 1) {
                isAvailable = false;
            }
        } else if ("admob_unity".equals(networkName)) {
            if (admobUnityState == 0) {
                admobUnityState = hasClass("com.google.ads.mediation.unity.UnityAdapter") ? 1 : -1;
            }

            if (admobUnityState != 1) {
                isAvailable = false;
            }
        } else if ("appnext".equals(networkName)) {
            if (appnextState == 0) {
                appnextState = hasClass("com.appnext.ads.interstitial.Interstitial") ? 1 : -1;
            }

            if (appnextState != 1) {
                isAvailable = false;
            }
        } else if ("annative".equals(networkName)) {  // Appnext Native
            // This name uses its own cache and class, separate from appnextState.
            if (appnextNativeState == 0) {
                appnextNativeState = hasClass("com.appnext.appnextsdk.API.AppnextAPI") ? 1 : -1;
            }

            if (appnextNativeState != 1) {
                isAvailable = false;
            }
        } else if ("avocarrot".equals(networkName)) {
            if (avocarrotState == 0) {
                avocarrotState = hasClass("com.avocarrot.androidsdk.AvocarrotCustom") ? 1 : -1;
            }

            if (avocarrotState != 1) {
                isAvailable = false;
            }
        } else if ("avonative".equals(networkName)) {
            // This name shares avocarrotState and the class with "avocarrot", so whichever name is
            // checked first settles the answer for both.
            if (avocarrotState == 0) {
                avocarrotState = hasClass("com.avocarrot.androidsdk.AvocarrotCustom") ? 1 : -1;
            }

            if (avocarrotState != 1) {
                isAvailable = false;
            }
        } else if ("adcolony".equals(networkName)) {
            if (adcolonyState == 0) {
                adcolonyState = hasClass("com.adcolony.sdk.AdColony") ? 1 : -1;
            }

            if (adcolonyState != 1) {
                isAvailable = false;
            }
        } else if ("ironsource".equals(networkName)) {
            if (ironsourceState == 0) {
                ironsourceState = hasClass("com.ironsource.mediationsdk.model.Placement") ? 1 : -1;
            }

            if (ironsourceState != 1) {
                isAvailable = false;
            }
        } else if ("duapps".equals(networkName)) {
            if (duappsState == 0) {
                duappsState = hasClass("com.duapps.ad.base.DuAdNetwork") ? 1 : -1;
            }

            if (duappsState != 1) {
                isAvailable = false;
            }
        } else if ("mobvista".equals(networkName)) {
            if (mobvistaState == 0) {
                mobvistaState = hasClass("com.mobvista.msdk.out.MVRewardVideoHandler") ? 1 : -1;
            }

            if (mobvistaState != 1) {
                isAvailable = false;
            }
        } else if ("batmobi".equals(networkName)) {
            if (batmobiState == 0) {
                batmobiState = hasClass("com.mnt.MntLib") ? 1 : -1;
            }

            if (batmobiState != 1) {
                isAvailable = false;
            }
        } else if ("tapjoy".equals(networkName)) {
            if (tapjoyState == 0) {
                tapjoyState = hasClass("com.tapjoy.Tapjoy") ? 1 : -1;
            }

            if (tapjoyState != 1) {
                isAvailable = false;
            }
        } else if ("axnative".equals(networkName)) {  // ADXMI Native
            // This name shares adxmiState and the class with "adxmi", so one lookup answers both
            // names.
            if (adxmiState == 0) {
                adxmiState = hasClass("com.adxmi.android.AdxmiSdk") ? 1 : -1;
            }

            if (adxmiState != 1) {
                isAvailable = false;
            }
        } else if ("adxmi".equals(networkName)) {
            if (adxmiState == 0) {
                adxmiState = hasClass("com.adxmi.android.AdxmiSdk") ? 1 : -1;
            }

            if (adxmiState != 1) {
                isAvailable = false;
            }
        } else if ("inneractive".equals(networkName)) {
            // Because the field is public, a 1 or -1 written from outside is used as is; only 0
            // triggers the lookup.
            if (inneractiveState == 0) {
                inneractiveState = hasClass("com.fyber.inneractive.sdk.external.InneractiveAdManager") ? 1 : -1;
            }

            if (inneractiveState != 1) {
                isAvailable = false;
            }
        } else {
            // Names with a state field but no branch here, such as "unity" variants aside, always
            // fall through to this else when unlisted.
            isAvailable = false;
        }

        return isAvailable;
    }

    private static boolean hasClass(String className) {
        boolean hasClass = false;

        try {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught, so
            // a linkage or initializer error propagates to the caller.
            Class.forName(className);
            hasClass = true;
        } catch (ClassNotFoundException ignored) {
        }

        return hasClass;
    }
}
