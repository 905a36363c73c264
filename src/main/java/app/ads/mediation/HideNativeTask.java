/*
 * Hides the native ad when run; failures are only logged.
 */
package app.ads.mediation;

final class HideNativeTask implements Runnable {

    public void run() {
        try {
            NativeManager.getInstance().hide();
        } catch (Exception e) {
            AdLog.error("AdsAgent hideNative error", e);
        }
    }
}
