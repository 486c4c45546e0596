/*
 * List entry of type 2 that holds a nativeAd object, its position and a notification type, all as
 * public fields.
 */
package org.selrera.notify.quicken.item;

public final class AdItem implements Item {
    public org.saturn.stark.nativeads.e_2 nativeAd;
    public int position;
    public int notifyType;

    @Override
    public final int getType() {
        return 2;
    }
}
