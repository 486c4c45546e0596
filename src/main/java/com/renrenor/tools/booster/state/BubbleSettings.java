/*
 * Reads two bubble switches from shared preferences; both count as on when their key has never
 * been written, so a fresh install shows the bubble on the desktop only.
 */
package com.renrenor.tools.booster.state;

import android.content.Context;

import com.renrenor.global.utils.SharedPref;

/**
 * The floating boost bubble's switches, kept under the keys the Application sets.
 */
public final class BubbleSettings {
    public static boolean isEnabled(Context context) {
        return SharedPref.getBoolean(context, "sp_key_is_open_float_window", true);
    }

    public static boolean isDesktopOnly(Context context) {
        return SharedPref.getBoolean(context, "sp_key_is_show_in_desktop", true);
    }
}
