/*
 * Stores the battery's last read level as a percentage and whether it is charging, as static
 * fields that refresh() overwrites.
 */
package com.renrenor.battery.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery's last known level and charging state.
 */
public final class BatteryState {
    public static int level = -1;
    public static boolean charging;

    /**
     * Reads the battery's sticky broadcast.
     */
    public static void refresh(Context context) {
        // With a null receiver this registers nothing and only returns the last sticky battery
        // intent; when that is null, both fields keep their previous values.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Scales the raw level to a percentage with integer division: level 45 at scale 50
            // gives 4500 / 50 = 90; a scale of 0 or less gives -1.
            level = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale : -1;
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery also counts as charging.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
    }
}
