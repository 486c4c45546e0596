/*
 * Builds the list of launchable apps that may be offered for selection, skipping a fixed set of
 * preinstalled packages, settings packages and hidden apps. startScan only posts message 1 to a
 * handler on the main looper, so the scan itself runs on the main thread inside handleMessage.
 * There the listener gets onScanStart, the public appItems list is cleared and refilled with each
 * entry tagged as system or not, and then the listener gets onScanEnd, after which callers read
 * appItems. One instance per process is shared through getInstance, and the scanning flag stops a
 * scan from starting while another is under way.
 */
package com.lanvavik.booster.gm.appselect.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.commonlib.util.AppUtils;
import com.android.commonlib.util.ThreadUtils;
import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.appselect.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppScanner {
    private static final boolean DEBUG = GameMaster.enabled;
    private static AppScanner sInstance = null;
    private final PackageManager packageManager;
    /**
     * Set by callers before startScan; when it is null both notifications are skipped.
     */
    public ScanListener listener;
    /**
     * Cleared after onScanStart and refilled before onScanEnd, so during onScanStart it still
     * holds the previous scan's results.
     */
    public List<AppInfo> appItems = new ArrayList<>();
    private boolean scanning;
    private Context context;
    /**
     * Cleared whenever the scan message is handled.
     */
    private boolean scanPending;
    private Handler handler = new Handler(ThreadUtils.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    scanPending = false;
                    // A scan message that arrives while scanning is true is dropped, not queued.
                    if (!scanning) {
                        if (listener != null) {
                            listener.onScanStart();
                        }

                        scanning = true;

                        List<ResolveInfo> resolveInfos = AppUtils.getLauncherApps(context);
                        appItems.clear();
                        // Preinstalled packages that are never offered for selection
                        List<String> excludes = new ArrayList<>();
                        excludes.add("com.android.dialer");
                        excludes.add("com.android.contacts");
                        excludes.add("com.android.mms");
                        excludes.add("com.android.browser");
                        excludes.add("com.google.android.calendar");
                        excludes.add("com.android.deskclock");
                        excludes.add("com.android.email");
                        excludes.add("com.android.gallery");
                        excludes.add("com.android.camera");
                        excludes.add("com.android.music");
                        excludes.add("com.google.android.apps.photos");
                        excludes.add("com.android.messaging");
                        excludes.add("com.google.android.googlequicksearchbox");
                        excludes.add("com.android.backuptester");
                        excludes.add("com.android.calculator2");
                        excludes.add("com.android.customlocale2");
                        excludes.add("com.android.development");
                        excludes.add("com.android.development_settings");
                        excludes.add("com.android.providers.downloads.ui");
                        excludes.add("com.google.android.apps.maps");
                        excludes.add("com.lanvavik.tools.booster");
                        excludes.add("com.android.calendar");

                        for (int i = 0; i < resolveInfos.size(); i++) {
                            ResolveInfo info = resolveInfos.get(i);
                            // Null entries from the launcher query are skipped.
                            if (info != null) {
                                AppInfo appItemScanInfo = new AppInfo();
                                appItemScanInfo.label = info.loadLabel(packageManager);
                                appItemScanInfo.packageName = info.activityInfo.packageName;
                                // System status comes from the package's own flags, independent of
                                // the exclude list.
                                appItemScanInfo.isSystem =
                                        isSystemApp(context, appItemScanInfo.packageName);
                                if (DEBUG) {
                                    Log.i(
                                            "AppScanner",
                                            "doScan: appItemScanInfo.packageName="
                                                    + appItemScanInfo.packageName);
                                }

                                // The settings check is a substring match, so any package name
                                // containing com.android.settings is dropped, while the exclude
                                // list needs an exact match.
                                if (!appItemScanInfo.packageName.contains("com.android.settings")
                                        && !excludes.contains(appItemScanInfo.packageName) && !AppUtils
                                        .isHiddenApp(context, appItemScanInfo.packageName)) {
                                    appItems.add(appItemScanInfo);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onScanEnd();
                        }
                        scanning = false;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private AppScanner(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * The first context passed wins; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized AppScanner getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (AppScanner.class) {
                if (sInstance == null) {
                    sInstance = new AppScanner(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Counts both a preinstalled package and an updated preinstalled package as system; a package
     * that can't be looked up, or any other exception, yields false.
     */
    private static boolean isSystemApp(Context context, String pkgName) {
        boolean isSystemApp = false;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (pi != null && pi.applicationInfo != null) {
                isSystemApp |= (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                isSystemApp |= (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            }
        } catch (Exception e) {
        }
        return isSystemApp;
    }

    public final void startScan() {
        // Only queues the request; the scan and both listener callbacks happen later on the main
        // looper's thread.
        handler.obtainMessage(1).sendToTarget();
    }

    public interface ScanListener {
        void onScanStart();

        void onScanEnd();
    }
}
