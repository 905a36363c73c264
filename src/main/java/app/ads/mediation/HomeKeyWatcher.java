/*
 * Detects the home key through a broadcast receiver. register and unregister attach the receiver
 * to the context given at construction. The receiver calls the current callback when a
 * close-system-dialogs broadcast arrives with reason "homekey". Call register before unregister,
 * because Android throws when unregistering a receiver that is not registered; AdsAgent pairs
 * these in onResume and onPause. setListener can swap or clear the callback at any time.
 */
package app.ads.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeKeyWatcher {
    private Context context;
    private IntentFilter filter;
    private HomeKeyWatcher.HomeKeyCallback listener;
    private CloseDialogReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.receiver = new CloseDialogReceiver();
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register() {
        if (this.receiver != null) {
            this.context.registerReceiver(this.receiver, this.filter);
        }

    }

    public void unregister() {
        if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
        }

    }

    public void setListener(HomeKeyWatcher.HomeKeyCallback listener) {
        this.listener = listener;
    }

    public interface HomeKeyCallback {
        void onHomeKey();
    }

    class CloseDialogReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Broadcasts with no reason extra, or with any other reason, are ignored.
                if (reason != null) {
                    if (HomeKeyWatcher.this.listener != null && reason.equals("homekey")) {
                        HomeKeyWatcher.this.listener.onHomeKey();
                    }
                }
            }

        }
    }
}
