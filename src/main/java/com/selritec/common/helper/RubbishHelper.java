package com.selritec.common.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lib.ads.AdCallback;
import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.launcher.report.StatsCounter;

/**
 * What the junk screen asks of the rest of the app: counters, the storage check, the way home and
 * its ads.
 */
public final class RubbishHelper {
    private static final RubbishHelper INSTANCE = new RubbishHelper();
    /** 0 not checked yet, 1 the storage scan works on this phone, 2 it does not. */
    private volatile int compatibleState;

    public static RubbishHelper getInstance() {
        return INSTANCE;
    }

    public void count(int counterId) {
        StatsCounter.count(LauncherConstants.context, counterId, 1);
    }

    public int getCompatibleState() {
        return compatibleState;
    }

    public void setCompatibleState(int state) {
        compatibleState = state;
    }

    /**
     * The scan works when the shared storage's folders can be listed.
     */
    public boolean checkCompatible() {
        return Environment.getExternalStorageDirectory().listFiles() != null;
    }

    /**
     * The screen is in front again. No ad is showing to resume.
     */
    public void onResume() {
    }

    /**
     * Opens the app's start screen.
     */
    public void backToHome(Context context) {
        Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (home != null) {
            context.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Asks for the clean, stop and finish ads; none is loaded, so no callback is called.
     */
    public void loadAds(AdCallback clean, AdCallback stop, AdCallback finish) {
    }
}
