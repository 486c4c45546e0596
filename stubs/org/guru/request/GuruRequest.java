package org.guru.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.guru.Guru;
import org.guru.GuruConfig;
import org.guru.core.UpdateListener;
import org.guru.helper.UpdateHelper;
import org.guru.update.model.bean.UpdateInfo;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

/**
 * Stand-in for the update-check SDK's request. The SDK's update server cannot be had, so the
 * stand-in asks the address it is given (for example a server on this machine) with
 * {@code GET <host>?key=<app key>&version=<version name>} and reads a properties reply of its own:
 * {@code update} (true when there is one), {@code notify}, {@code title}, {@code description},
 * {@code image} (an image address, fetched to a file) and {@code file} (the update's address).
 * No answer, or a reply without {@code update=true}, is "no update".
 */
public class GuruRequest {
    public final Context context;
    public final String host;
    public final String key;
    public final boolean notify;
    public final boolean download;
    public final int code;
    public UpdateListener listener;
    public boolean force;

    public GuruRequest(Context context, String host, String key, boolean notify, boolean download, int code) {
        this.context = context;
        this.host = host;
        this.key = key;
        this.notify = notify;
        this.download = download;
        this.code = code;
    }

    /**
     * Asks the server off the main thread; then, on the main thread, keeps the answer as the SDK's
     * last one and hands it to the listener, if one is set: every answer to
     * {@link UpdateListener#onUpdateChecked}, an update also to {@link UpdateListener#onUpdateFound}.
     */
    public void send() {
        final UpdateListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateInfo info = check();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Guru.getInstance().core.updateManager.updateInfo = info;
                        if (target == null) {
                            return;
                        }
                        target.onUpdateChecked(info);
                        if (info.hasUpdate()) {
                            target.onUpdateFound(info);
                        }
                    }
                });
            }
        }, "guru-request").start();
    }

    private UpdateInfo check() {
        Properties reply = new Properties();
        try {
            GuruConfig config = Guru.getInstance().getConfig();
            String version = config != null ? config.versionName : "";
            URL url = new URL(host + (host.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(key, "UTF-8")
                    + "&version=" + URLEncoder.encode(version, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                reply.load(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new UpdateInfo(false, false);
        }
        if (!Boolean.parseBoolean(reply.getProperty("update"))) {
            return new UpdateInfo(false, false);
        }
        UpdateInfo info = new UpdateInfo(true, Boolean.parseBoolean(reply.getProperty("notify")));
        info.title = reply.getProperty("title");
        info.description = reply.getProperty("description");
        info.fileUrl = reply.getProperty("file");
        String image = reply.getProperty("image");
        File imageFile = new File(context.getCacheDir(), "guru_update_image");
        if (!TextUtils.isEmpty(image) && UpdateHelper.fetch(image, imageFile)) {
            info.imagePath = imageFile.getAbsolutePath();
        }
        return info;
    }
}
