package locker.config;

import android.content.Context;

/**
 * Stand-in for the locker library's reload task for scene_card_se.prop: run after that file was updated, it
 * reads the file's config again.
 */
public final class LockerConfigLoader$12 implements Runnable {
    private final Context context;

    public LockerConfigLoader$12(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerConfig.reload(context, "scene_card_se.prop");
    }
}
