package org.saturn.stark.fbhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the ad SDK's Facebook helper. It keeps the helper packages and receiver the app
 * sets; refreshing reaches no network, so it changes nothing.
 */
public final class StarkFbHelper {
    private static StarkFbHelper instance;

    public final Context context;
    public List<String> packages;
    public BroadcastReceiver receiver;

    private StarkFbHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized StarkFbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StarkFbHelper(context);
        }
        return instance;
    }

    public void refresh() {
    }

    /**
     * Refreshes the helper when a package is added or removed.
     */
    public static final class FbHelperPackageReceiver extends BroadcastReceiver {
        private final StarkFbHelper helper;

        public FbHelperPackageReceiver(StarkFbHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            helper.refresh();
        }
    }
}
