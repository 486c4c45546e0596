/*
 * Entry of type 4 that wraps only a nativeAd object.
 */
package org.selrera.notify.quicken.item;

public final class NativeAdItem implements Item {
    @Override
    public final int getType() {
        return 4;
    }

    public org.saturn.stark.nativeads.e_2 nativeAd;
}
