package com.lachesis.module.jobscheduler.daemon;

import com.lachesis.common.DaemonBuilder;

/**
 * Stand-in for the keep-alive daemon library's JobScheduler daemon; it runs nothing.
 */
public final class JobSchedulerDaemon {
    private JobSchedulerDaemon() {
    }

    /**
     * Adds this daemon to a DaemonConfig.
     */
    public static final class Builder implements DaemonBuilder {
    }
}
