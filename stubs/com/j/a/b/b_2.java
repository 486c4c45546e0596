package com.j.a.b;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the questionnaire SDK's settings: a is the notification icon, b the product id, c
 * the client id, d the channel and e the delay provider.
 */
public final class b_2 {
    static final String DELAY_KEY = "questionnaire_delay";

    public int a;
    public int b;
    public String c;
    public String d;
    public com.j.a.b.a_2 e;

    /**
     * Minutes to wait before the questionnaire is asked for: the delay provider's answer, or 1
     * without one.
     */
    public long a() {
        return e != null ? e.a(DELAY_KEY) : 1L;
    }

    /**
     * Builds the settings in its field a.
     */
    public static final class a_2 {
        public b_2 a = new b_2();
    }

    /**
     * Runs the questionnaire task once when its timer fires, then stops the timer.
     */
    public final class b_3 extends TimerTask {
        private final long delayMinutes;
        private final Timer timer;
        private final Runnable task;

        public b_3(long delayMinutes, Timer timer, Runnable task, byte unused) {
            this.delayMinutes = delayMinutes;
            this.timer = timer;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                timer.cancel();
            }
        }
    }
}
