package com.selritec.path.util;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders the storage scans walk.
 */
public final class ScanPathHelper {
    /**
     * The shared storage's root while it is mounted; nothing otherwise.
     */
    public static List<String> getPaths(Context context) {
        List<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }
}
