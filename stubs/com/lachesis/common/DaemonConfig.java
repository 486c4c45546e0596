package com.lachesis.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the keep-alive daemon library's config: the services to keep alive, the daemons to
 * use and the id of the daemon's notification.
 */
public final class DaemonConfig {
    public final List<String> services = new ArrayList<>();
    public int notificationId;
    private final List<DaemonBuilder> daemons = new ArrayList<>();

    public DaemonConfig add(DaemonBuilder daemon) {
        daemons.add(daemon);
        return this;
    }
}
