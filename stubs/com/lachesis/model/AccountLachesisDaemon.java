package com.lachesis.model;

import com.lachesis.common.DaemonBuilder;

/**
 * Stand-in for the keep-alive daemon library's account-sync daemon; it runs nothing.
 */
public final class AccountLachesisDaemon {
    private AccountLachesisDaemon() {
    }

    /**
     * Adds this daemon to a DaemonConfig.
     */
    public static final class Builder implements DaemonBuilder {
    }
}
