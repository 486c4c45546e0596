package com.android.commonlib.util;

import java.util.Locale;

/**
 * Stand-in for the common library's size formatter: bytes as "512 B", "1.5 KB" or "12.3 MB"
 * (steps of 1024, one decimal above bytes).
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    /**
     * Formats a byte count, such as "12.3 MB".
     */
    public static String formatSize(long bytes) {
        String[] parts = formatSizeAndUnit(bytes);
        return parts[0] + " " + parts[1];
    }

    /**
     * Formats a byte count as its number and its unit, such as {"12.3", "MB"}.
     */
    public static String[] formatSizeAndUnit(long bytes) {
        if (Math.abs(bytes) < 1024) {
            return new String[] {String.valueOf(bytes), UNITS[0]};
        }
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[] {String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }
}
