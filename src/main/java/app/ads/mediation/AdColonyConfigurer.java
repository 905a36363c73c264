/*
 * Reads the AdColony app id and comma-separated zone ids from settings and configures the AdColony
 * SDK once, recording the result in AdSettings.adColonyConfigured. When either setting is missing,
 * it only logs.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.magicseven.lib.ads.model.AdData;

public class AdColonyConfigurer {

    public static void configure() {

        String appId = AppContext.settings.get("adcolonyAppId");
        String zoneId = AppContext.settings.get("adcolonyZoneId");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(zoneId)) {
            // A zone setting of "a,b" gives two zone ids, and both are passed to
            // AdColony.configure in one call.
            String[] ids = zoneId.split(",");

            try {
                if (!AdSettings.adColonyConfigured)
                    AdSettings.adColonyConfigured = AdColony.configure(ActivityHolder.activity, appId, ids);
            } catch (Exception e) {
                AdsAgent.defaultListener.onAdError(new AdData("adcolony", "app_id"), "adcolony sdk not found,if not use adcolony, please ignore!", e);
            }
        } else {
            AdLog.log("adcolony", "all", null, "adcolonyAppId or adcolonyZoneId is null");
        }
    }

}
