package com.ui.lib.util;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Stand-in for the UI library's size formatter.
 */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    /**
     * Formats a byte count for display, such as "12 MB".
     */
    public static String format(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
