/*
 * Callbacks for an icon ad: it loaded, it was clicked, or it failed with a message.
 */
package app.ads.mediation;

/**
 * The events of a self-ad icon placed by IconManager.showIcon (the IconAdView's listener).
 */
public interface IconListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdError(String message);
}
