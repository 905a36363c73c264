// Stand-in for the Vungle SDK (com.vungle.publisher): the options of one playAd.
package com.vungle.publisher;

/**
 * Only stored here; the SDK applies these options when an ad plays.
 */
public class AdConfig {
    private String incentivizedUserId;
    private Orientation orientation;
    private boolean backButtonImmediatelyEnabled = true;

    public void setIncentivizedUserId(String incentivizedUserId) {
        this.incentivizedUserId = incentivizedUserId;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setBackButtonImmediatelyEnabled(boolean backButtonImmediatelyEnabled) {
        this.backButtonImmediatelyEnabled = backButtonImmediatelyEnabled;
    }
}
