package com.augeapps.lock.throne.a;

import android.content.Context;

import com.augeapps.battery.BatteryLocker;

/**
 * Stand-in for the locker library's switch update: a positive remote value switches the smart
 * locker on, a negative one off, and zero leaves it as it is.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a(Context context, int value) {
        if (value != 0) {
            BatteryLocker.setEnabled(context, value > 0);
        }
    }
}
