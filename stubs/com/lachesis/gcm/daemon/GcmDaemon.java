package com.lachesis.gcm.daemon;

import com.lachesis.common.DaemonBuilder;

/**
 * Stand-in for the keep-alive daemon library's GCM-based daemon; it runs nothing.
 */
public final class GcmDaemon {
    private GcmDaemon() {
    }

    /**
     * Adds this daemon to a DaemonConfig.
     */
    public static final class Builder implements DaemonBuilder {
    }
}
