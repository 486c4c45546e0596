package org.neptune;

import org.neptune.bean.ServerInfo;
import org.neptune.data.DataProvider;
import org.neptune.download.DownloadConfig;

/**
 * Stand-in for the remote-config SDK's config base: the app supplies its version, data provider and
 * server addresses. Nothing is fetched from the servers.
 */
public abstract class NeptuneConfig {
    /** The process in which the SDK does its work. */
    public final String processName;
    private DownloadConfig downloadConfig;

    public NeptuneConfig(String processName) {
        this.processName = processName;
    }

    public abstract String getVersionName();

    protected abstract DataProvider createDataProvider();

    public abstract ServerInfo getServerInfo();

    /**
     * The config of the SDK's file downloads, made on first use.
     */
    public synchronized DownloadConfig getDownloadConfig() {
        if (downloadConfig == null) {
            downloadConfig = new DownloadConfig();
        }
        return downloadConfig;
    }
}
