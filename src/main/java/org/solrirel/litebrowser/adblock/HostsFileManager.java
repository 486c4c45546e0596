package org.solrirel.litebrowser.adblock;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Looks after the hosts list kept in the private app file "hosts.txt".
 */
public final class HostsFileManager {
    private static HostsFileManager instance = null;

    private final Context context;

    private HostsFileManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HostsFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new HostsFileManager(context);
        }
        return instance;
    }

    /**
     * True when "hosts.txt" exists and is not empty.
     */
    public boolean hasHostsFile() {
        File file = context.getFileStreamPath("hosts.txt");
        return file.exists() && file.length() > 0;
    }

    /**
     * Fetches the hosts list on a new background thread from the URL set as
     * "adblock.hosts.url" in CommonPrefs. Without a URL nothing is fetched.
     */
    public void downloadHosts() {
        final String url = CommonPrefs.getInstance(context).get("adblock.hosts.url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HostsFileDownloader(context).downloadHostsFile(url);
            }
        }, "hosts-download").start();
    }
}
