/*
 * Two static lookups, each of which builds a new a_2 for the named file and asks it for one key.
 */
package com.host.prop.reader;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.a.a_2;

/**
 * Reads one key of a prop file from the app's files folder, with a default.
 */
public final class PropReader {
    public static String getString(Context context, String fileName, String key, String defaultValue) {
        String value = new a_2(context, fileName).get(key);
        // A null or empty value counts as missing, so the default comes back.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        // Here the default is handed on to getInt rather than checked in this method.
        return new a_2(context, fileName).getInt(key, defaultValue);
    }
}
