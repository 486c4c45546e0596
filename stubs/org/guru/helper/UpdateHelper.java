package org.guru.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.guru.update.model.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the update-check SDK's helpers: the update's notice, and its download into the
 * app's external files folder.
 */
public final class UpdateHelper {
    /** The id of the update notice. */
    private static final int NOTIFICATION_ID = 0x6775;

    private UpdateHelper() {
    }

    /**
     * Posts the notice with the update's title and description.
     */
    public static void showNotification(Context context, UpdateInfo info, long delay, boolean isNew) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(info.title)
                .setContentText(info.description)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    /**
     * Fetches the update's file, off the main thread, into the app's external files folder under
     * the last part of its address.
     */
    public static void startDownload(Context context, UpdateInfo info) {
        final String address = info.fileUrl;
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String name = Uri.parse(address).getLastPathSegment();
        final File file = new File(context.getExternalFilesDir(null), TextUtils.isEmpty(name) ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(address, file);
            }
        }, "guru-download").start();
    }

    /**
     * Copies what the address answers into the file; false, with no file left, when that fails.
     */
    public static boolean fetch(String address, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }
}
