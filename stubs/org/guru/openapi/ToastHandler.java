package org.guru.openapi;

import android.content.Context;

/**
 * Stand-in for the update-check SDK's toast handler base: the app shows the SDK's short messages.
 */
public abstract class ToastHandler {
    public abstract void showToast(Context context, String message);
}
