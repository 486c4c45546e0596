package com.android.commonlib.image.options;

/**
 * Stand-in for the common library's default image loading options.
 */
public class DefaultImageOptions extends ImageOptions {
}
