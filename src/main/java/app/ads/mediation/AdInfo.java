/*
 * Immutable pair of the placement id an ad was asked for and its title, passed with each
 * AdListenerBase event.
 */
package app.ads.mediation;

/**
 * One self ad: the placement it was asked for and its title.
 */
public final class AdInfo {
    public final String placementId;
    public final String title;

    public AdInfo(String placementId, String title) {
        this.placementId = placementId;
        this.title = title;
    }
}
