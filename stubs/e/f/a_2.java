package e.f;

import android.content.Context;

import locker.config.LockerConfig;

/**
 * Stand-in for the locker library's ad config handle: a() reads locker_ads.prop again through the
 * locker's shared prop-file config.
 */
public final class a_2 {
    private static a_2 instance;
    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public void a() {
        LockerConfig.reload(context, "locker_ads.prop");
    }
}
