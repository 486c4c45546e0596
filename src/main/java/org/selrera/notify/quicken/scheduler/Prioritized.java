/*
 * Integer priority that makes implementers sortable with Comparable.
 */
package org.selrera.notify.quicken.scheduler;

public interface Prioritized extends Comparable<Prioritized> {
    int getPriority();
}
