/*
 * Common interface whose getType returns a fixed number for each entry class, from 1 to 6.
 */
package org.selrera.notify.quicken.item;

public interface Item {
    int getType();
}
