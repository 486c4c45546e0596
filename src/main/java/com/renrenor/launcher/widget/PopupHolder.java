/*
 * Keeps a reference to a popup so the row can dismiss it later.
 */
package com.renrenor.launcher.widget;

import android.widget.PopupWindow;

/**
 * Holds the popup a settings row shows, so the row can dismiss it.
 */
public final class PopupHolder {
    public PopupWindow popupWindow;
}
