package com.j.a.b;

import android.content.Context;

/**
 * Stand-in for the questionnaire SDK's request task. It keeps what it is given and sends nothing
 * anywhere, so its callback is never called.
 */
public final class b_2$2 implements Runnable {
    private final b_2 settings;
    private final Context context;
    private final b_2$1 callback;
    private final com.j.a.a_2.b_2 request;

    public b_2$2(b_2 settings, Context context, b_2$1 callback, com.j.a.a_2.b_2 request) {
        this.settings = settings;
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
