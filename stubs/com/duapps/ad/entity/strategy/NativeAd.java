// Stand-in for the DuApps ad SDK (com.duapps.ad.entity.strategy): the content of a loaded native
// ad, plain text made from its placement id.
package com.duapps.ad.entity.strategy;

public class NativeAd {
    private final int placementId;

    public NativeAd(int placementId) {
        this.placementId = placementId;
    }

    public String getAdTitle() {
        return "Du ad " + placementId;
    }

    public String getAdBody() {
        return "Description of Du ad " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }
}
