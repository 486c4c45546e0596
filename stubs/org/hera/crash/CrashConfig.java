package org.hera.crash;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the crash SDK's config: the app names itself and supplies its ids, upload host and
 * reporter, and adds filters. Nothing is uploaded.
 */
public abstract class CrashConfig {
    public final Context context;
    public final String appName;
    public final String versionName;
    public final String product;
    public final List<CrashFilter> filters = new ArrayList<>();

    public CrashConfig(Context context, String appName, String versionName, String product) {
        this.context = context;
        this.appName = appName;
        this.versionName = versionName;
        this.product = product;
    }

    protected abstract String getUploadHost();

    public abstract String getClientId();

    protected abstract CrashReporter createReporter();

    public abstract String getDeviceId();

    /**
     * Runs the filters for a crash: SKIP as soon as one skips it; otherwise every filter's onCrash
     * sees one shared record, and the answer is CONTINUE.
     */
    public int filter(Throwable throwable) {
        for (CrashFilter crashFilter : filters) {
            if (crashFilter.filter(throwable) == CrashFilter.Result.SKIP) {
                return CrashFilter.Result.SKIP;
            }
        }
        CrashInfo info = new CrashInfo();
        for (CrashFilter crashFilter : filters) {
            crashFilter.onCrash(info, throwable);
        }
        return CrashFilter.Result.CONTINUE;
    }
}
