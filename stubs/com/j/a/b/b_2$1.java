package com.j.a.b;

import android.content.Context;

/**
 * Stand-in for the questionnaire SDK's answer callback. It keeps the settings and context; as no
 * request is ever sent, it is never answered.
 */
public final class b_2$1 {
    private final b_2 settings;
    private final Context context;

    public b_2$1(b_2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
}
