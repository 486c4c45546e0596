package org.neptune.bean;

/**
 * Stand-in for the remote-config SDK's server addresses: two hosts and the paths of activation,
 * config update and file update.
 */
public class ServerInfo {
    public final String remoteHost;
    public final String updateHost;
    public final String activationPath;
    public final String configUpdatePath;
    public final String fileUpdatePath;

    public ServerInfo(String remoteHost, String updateHost, String activationPath, String configUpdatePath,
            String fileUpdatePath) {
        this.remoteHost = remoteHost;
        this.updateHost = updateHost;
        this.activationPath = activationPath;
        this.configUpdatePath = configUpdatePath;
        this.fileUpdatePath = fileUpdatePath;
    }
}
