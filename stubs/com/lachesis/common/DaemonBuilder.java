package com.lachesis.common;

/**
 * Stand-in for the keep-alive daemon library's daemon builders, which a DaemonConfig collects.
 */
public interface DaemonBuilder {
}
