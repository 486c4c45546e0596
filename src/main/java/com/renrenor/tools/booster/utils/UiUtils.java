/*
 * Two small screen helpers: a dialog dismiss that tolerates null, hidden or already detached
 * dialogs, and a short toast.
 */
package com.renrenor.tools.booster.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers of the app's screens.
 */
public final class UiUtils {
    /**
     * Dismisses the dialog while it shows; a dialog whose window has gone is left alone.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The window was already removed.
        }
    }

    public static void showToast(Context context, CharSequence message) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
