/*
 * Holds the latest telephony call state in one shared instance: the listener field is registered
 * elsewhere and overwrites callState on every change, and readers poll that field, which stays
 * idle until the first callback arrives.
 */
package com.renrenor.tools.booster.phone.state;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps the phone's call state; the Application registers its listener with the telephony service.
 */
public final class CallStateMonitor {
    private static CallStateMonitor instance;
    public final Context context;
    public int callState = TelephonyManager.CALL_STATE_IDLE;
    public final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            callState = state;
        }
    };

    private CallStateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the instance; contexts passed in later calls are ignored.
     */
    public static synchronized CallStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new CallStateMonitor(context);
        }
        return instance;
    }
}
