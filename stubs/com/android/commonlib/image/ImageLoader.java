package com.android.commonlib.image;

import android.content.Context;

/**
 * Stand-in for the common library's image loader. Callers only obtain the shared instance; no
 * loading is rebuilt.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
