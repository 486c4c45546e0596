/*
 * Passes the update library's toast requests to UiUtils.showToast, with the context and message
 * unchanged.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;

import com.renrenor.tools.booster.utils.UiUtils;

import org.guru.openapi.ToastHandler;

public class GuruToastHandler extends ToastHandler {
    @Override
    public final void showToast(Context context, String message) {
        UiUtils.showToast(context, message);
    }
}
