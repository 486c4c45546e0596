package com.selritec.cache.scanner.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * Whether the phone's storage can be scanned.
 */
final class ScanPreconditions {
    /**
     * The shared storage must be mounted and readable by the app.
     */
    static boolean canScan(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
