package locker.config;

import android.content.Context;

/**
 * Stand-in for the locker library's reload task for s_l_global.prop: run after that file was updated, it
 * reads the file's config again.
 */
public final class LockerConfigLoader$10 implements Runnable {
    private final Context context;

    public LockerConfigLoader$10(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerConfig.reload(context, "s_l_global.prop");
    }
}
