package org.saturn.stark.nativeads;

import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's image loader under its obfuscated name.
 */
public final class m_2 {
    public static void a(String url, ImageView view) {
        ImageLoader.loadImage(url, view);
    }

    public static void a(NativeImage image, ImageView view) {
        if (image.getDrawable() != null) {
            view.setImageDrawable(image.getDrawable());
        } else {
            ImageLoader.loadImage(image.b, view);
        }
    }
}
