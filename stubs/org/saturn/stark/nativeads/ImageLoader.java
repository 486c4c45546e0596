package org.saturn.stark.nativeads;

import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's image loader. Nothing is fetched from the network, so the view keeps
 * what it shows.
 */
public final class ImageLoader {
    public static void loadImage(String url, ImageView view) {
    }
}
