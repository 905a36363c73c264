/*
 * On a home press, marks a switch-in as pending unless an interstitial is showing.
 */
package app.ads.mediation;

final class HomeKeyListener implements HomeKeyWatcher.HomeKeyCallback {
    @Override
    public void onHomeKey() {
        AdsAgent.switchPending = !InterstitialManager.shown;
    }
}
