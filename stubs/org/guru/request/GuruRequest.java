package org.guru.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.guru.Guru;
import org.guru.core.UpdateListener;
import org.guru.update.model.bean.UpdateInfo;

/**
 * Stand-in for the update-check SDK's request. The update server is not rebuilt, so nothing is
 * sent: {@link #send()} answers "no update" on the main thread to the listener, if one is set.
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
     * Posts the "no update" answer to the main thread, where it is kept as the SDK's last answer
     * and handed to the listener. Without a listener nothing happens.
     */
    public void send() {
        final UpdateListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = new UpdateInfo(false, false);
                Guru.getInstance().core.updateManager.updateInfo = info;
                target.onUpdateChecked(info);
            }
        });
    }
}
