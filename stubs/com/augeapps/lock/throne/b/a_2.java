package com.augeapps.lock.throne.b;

import android.content.Context;

import org.neptune.RemoteConfig;

/**
 * Stand-in for the locker library's remote switch holder: a is the app context and a() the
 * remote-config value "VaFkJrW" that switches the smart locker (0 when none is stored).
 */
public final class a_2 {
    private static final String KEY = "VaFkJrW";
    private static a_2 instance;

    public final Context a;

    private a_2(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public int a() {
        try {
            return Integer.parseInt(RemoteConfig.get(a, KEY).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
