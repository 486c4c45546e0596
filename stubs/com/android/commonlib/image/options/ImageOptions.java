package com.android.commonlib.image.options;

/**
 * Stand-in for the common library's image loading options. Callers use no option, so it has no
 * members.
 */
public class ImageOptions {
}
