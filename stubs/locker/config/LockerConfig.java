package locker.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the locker library's prop-file configs: one config per file in the app's files
 * folder, shared by the library's reload tasks, read again when its file is updated.
 */
public final class LockerConfig extends a_2 {
    private static final Map<String, LockerConfig> configs = new HashMap<>();

    private LockerConfig(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * The config of the named file, read on first use.
     */
    public static synchronized LockerConfig get(Context context, String fileName) {
        LockerConfig config = configs.get(fileName);
        if (config == null) {
            config = new LockerConfig(context, fileName);
            configs.put(fileName, config);
        }
        return config;
    }

    /**
     * Reads the named file again.
     */
    public static void reload(Context context, String fileName) {
        get(context, fileName).reload(context);
    }
}
