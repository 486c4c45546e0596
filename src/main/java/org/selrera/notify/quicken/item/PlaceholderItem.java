/*
 * Entry of type 6 that has no fields.
 */
package org.selrera.notify.quicken.item;

public final class PlaceholderItem implements Item {
    @Override
    public final int getType() {
        return 6;
    }
}
