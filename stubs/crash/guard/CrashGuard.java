package crash.guard;

import android.app.Application;
import android.util.Log;

import org.hera.crash.CrashConfig;
import org.hera.crash.CrashFilter;
import org.interlaken.common.utils.ProcessUtils;

/**
 * Stand-in for the crash-guard library: an uncaught exception first goes through the crash
 * config's filters, which may swallow it; anything else goes on to the handler that was there
 * before. Nothing is uploaded.
 */
public final class CrashGuard {
    private static final String TAG = "CrashGuard";
    private static final String PROCESS_SUFFIX = ":crash";
    private static volatile CrashConfig config;
    private static boolean installed;

    private CrashGuard() {
    }

    /**
     * True only in the crash guard's own process, whose name ends with ":crash".
     */
    public static boolean isGuardProcess() {
        String name = ProcessUtils.getCurrentProcessName();
        return name != null && name.endsWith(PROCESS_SUFFIX);
    }

    /**
     * Makes the config's filters see every uncaught exception. Installing again only swaps the
     * config.
     */
    public static synchronized void install(Application application, CrashConfig crashConfig) {
        config = crashConfig;
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                CrashConfig current = config;
                if (current != null && current.filter(throwable) == CrashFilter.Result.SKIP) {
                    return;
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Records that the app handled the throwable itself.
     */
    public static void handle(Throwable throwable) {
        Log.w(TAG, "handled", throwable);
    }
}
