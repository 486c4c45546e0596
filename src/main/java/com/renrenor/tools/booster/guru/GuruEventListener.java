/*
 * Turns update-library results into UI. A check that finds no update, or one that should not
 * notify, closes any open update dialog. A found update opens the dialog when this app is in
 * front, and otherwise posts a notification.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;

import com.renrenor.tools.booster.utils.UiUtils;

import org.guru.core.UpdateListener;
import org.guru.update.model.bean.UpdateInfo;
import org.interlaken.common.utils.TaskUtils;

public final class GuruEventListener implements UpdateListener {
    private Context context;

    public GuruEventListener(Context context) {
        // The application context is kept so that the listener does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onUpdateChecked(UpdateInfo updateModel) {
        // Only an existing update that should notify leaves the dialog open. The shared field is
        // cleared so that a later showUpdateDialog does not dismiss the same dialog again.
        if (updateModel.hasUpdate() && updateModel.shouldNotify()) {
            return;
        }
        if (UpdateDialogHelper.dialog != null) {
            UiUtils.dismissDialog(UpdateDialogHelper.dialog);
            UpdateDialogHelper.dialog = null;
        }
    }

    @Override
    public final void onUpdateFound(UpdateInfo updateModel) {
        boolean isForeground = false;
        String topPackage = TaskUtils.getTopPackageName(this.context);
        // A null top package counts as background.
        if (topPackage != null && topPackage.equals(this.context.getPackageName())) {
            isForeground = true;
        }
        if (isForeground) {
            UpdateDialogHelper.showUpdateDialog(this.context, updateModel);
        } else {
            // In the background, an update whose shouldNotify is false shows nothing at all.
            if (!updateModel.shouldNotify()) {
                return;
            }
            UpdateDialogHelper.showUpdateNotice(this.context, true);
        }
    }
}
