package org.saturn.stark.nativeads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ad SDK's ad image: its address (b under the obfuscated name, url under the
 * plain one) and the drawable once fetched.
 */
public class NativeImage {
    public String url;
    public String b;
    Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }
}
