package locker.config;

import android.content.Context;

/**
 * Stand-in for the locker library's reload task for locker_menu.json: run after that file was
 * updated, it reads the locker menu again.
 */
public final class LockerConfigLoader$13 implements Runnable {
    private final Context context;

    public LockerConfigLoader$13(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        e.af.e_2.a(context, true);
    }
}
