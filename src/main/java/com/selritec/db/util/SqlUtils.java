package com.selritec.db.util;

import java.util.List;

/**
 * Pieces of SQL text.
 */
public final class SqlUtils {
    /**
     * The values joined by commas for an IN (...) list; quoted values are string literals with
     * their single quotes doubled.
     */
    public static String buildInClause(List<String> values, boolean quote) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(quote ? "'" + value.replace("'", "''") + "'" : value);
        }
        return sb.toString();
    }
}
