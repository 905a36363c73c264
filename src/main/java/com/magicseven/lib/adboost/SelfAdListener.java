/*
 * Events of one self ad delivered to the game; onAdError carries the failure's message text.
 */
package com.magicseven.lib.adboost;

/**
 * The game's listener of a MoreAd or an AdView. An AdView never closes, so it never calls
 * onAdClosed.
 */
public interface SelfAdListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdError(String message);

    void onAdClosed();
}
