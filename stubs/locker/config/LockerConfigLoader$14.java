package locker.config;

import android.content.Context;

/**
 * Stand-in for the locker library's reload task for locker_ads.prop: run after that file was updated, it
 * reads the file's config again.
 */
public final class LockerConfigLoader$14 implements Runnable {
    private final Context context;

    public LockerConfigLoader$14(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerConfig.reload(context, "locker_ads.prop");
    }
}
