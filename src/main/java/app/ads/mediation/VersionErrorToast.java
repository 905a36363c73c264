/*
 * Shows a long toast through the application context, naming an SDK and the version expected of
 * it. Toasts need a thread with a Looper, usually the UI thread.
 */
package app.ads.mediation;

import android.widget.Toast;

final class VersionErrorToast implements Runnable {
    private final String sdkName;
    private final String expectedVersion;

    VersionErrorToast(String name, String version) {
        this.sdkName = name;
        this.expectedVersion = version;
    }

    public void run() {
        Toast.makeText(AppContext.app.getApplicationContext(),
                this.sdkName + " Ad SDK Version Error! You should use!" +
                        this.expectedVersion,
                Toast.LENGTH_LONG).show();
    }
}
