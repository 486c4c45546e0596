/*
 * Shows the update notification and the update dialog, each throttled to once a day by a timestamp
 * in shared preferences. The try methods read the library's current UpdateInfo. Their first call
 * only stores the time, and later calls show again once a full day has passed. showUpdateDialog
 * keeps the dialog in a shared static field so that only one is tracked, and GuruEventListener
 * closes it when a check no longer calls for it.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.renrenor.global.utils.SharedPrefUtils;
import com.renrenor.launcher.stats.StatsLogger;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.guru.widget.UpdateDialog;
import com.renrenor.tools.booster.utils.UiUtils;

import java.io.File;

import org.guru.Guru;
import org.guru.helper.UpdateHelper;
import org.guru.update.model.bean.UpdateInfo;

public final class UpdateDialogHelper {
    /**
     * Package-private so that GuruEventListener can dismiss and clear it. It holds the most
     * recently shown dialog, or null.
     */
    static UpdateDialog dialog;

    public static void showUpdateNotice(Context context, boolean isNewUpdate) {
        UpdateInfo updateInfo = Guru.getInstance().core.updateManager.updateInfo;
        UpdateHelper.showNotification(context.getApplicationContext(), updateInfo, -1L, isNewUpdate);
        // Storing the time here also resets tryShowNotice's daily clock, even when
        // GuruEventListener triggered the notice.
        SharedPrefUtils.putLong(context, "sp_key_last_show_u_n_tmps", System.currentTimeMillis());
    }

    public static boolean tryShowNotice(Context context) {
        boolean shown = false;
        UpdateInfo updateInfo = Guru.getInstance().core.updateManager.updateInfo;
        if (updateInfo != null && updateInfo.hasUpdate()) {
            long lastShowTime = SharedPrefUtils.getLong(context, "sp_key_last_show_u_n_tmps", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            // With no stored time, the call only records now and returns false, so the earliest
            // notice comes a day later. For example, if the time was stored at 9:00 on one day, a
            // call at 8:59 the next day returns false and a call at 9:00 shows the notice.
            // Math.abs means a clock moved back by a day or more also counts.
            if (lastShowTime <= 0) {
                SharedPrefUtils.putLong(context, "sp_key_last_show_u_n_tmps", currentTimeMillis);
            } else if (Math.abs(currentTimeMillis - lastShowTime) >= DateUtils.DAY_IN_MILLIS) {
                // At most once a day
                showUpdateNotice(context, false);
                // The notice is marked as not new, unlike the notice that GuruEventListener shows
                // in the background.
                shown = true;
            }
        }
        return shown;
    }

    public static UpdateDialog showUpdateDialog(final Context context, final UpdateInfo updateInfo) {
        final UpdateDialog updateDialog = new UpdateDialog(context);
        StatsLogger.logEvent(context, 10037);
        updateDialog.messageView.setText(updateInfo.description);
        String title = updateInfo.title;
        // An empty or null library title falls back to the update_dialog_title string resource.
        updateDialog.setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.update_dialog_title) : title);
        // The image is optional. Without a readable file, the image container keeps its layout
        // default. The decoded bitmap is stored on the dialog so that the dismiss listener can
        // recycle it.
        if (!TextUtils.isEmpty(updateInfo.imagePath)) {
            File file = new File(updateInfo.imagePath);
            if (file.isFile() && file.exists()) {
                updateDialog.bitmap = BitmapFactory.decodeFile(updateInfo.imagePath);
                updateDialog.findViewById(R.id.update_dialog_imageview_pare).setVisibility(View.VISIBLE);
                updateDialog.imageView.setImageBitmap(updateDialog.bitmap);
                // The close button's padding changes only when an image is shown.
                int closePadding = updateDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_close_btn_padding);
                updateDialog.closeLayout.setPadding(0, closePadding, closePadding, 0);
            }
        }
        final View.OnClickListener downloadListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatsLogger.logEvent(context, 10038);
                UiUtils.dismissDialog(updateDialog);
                // The dialog always closes, but the download starts only when external storage is
                // mounted. Otherwise nothing is started.
                if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
                    UpdateHelper.startDownload(context, updateInfo);
                }
            }
        };
        updateDialog.downloadButton.setText(R.string.update_dialog_download);
        updateDialog.downloadButton.setOnClickListener(downloadListener);
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                updateDialog.cancel();
            }
        };
        updateDialog.closeButton.setOnClickListener(closeListener);
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first Back press, with repeat count 0, cancels the dialog. Returning
                // false lets the dialog handle the key as well.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
                    return false;
                }
                dialogInterface.cancel();
                return false;
            }
        });
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // Recycling frees the decoded image when the dialog goes away. The isRecycled
                // check avoids recycling twice.
                if (updateDialog.bitmap != null && !updateDialog.bitmap.isRecycled()) {
                    updateDialog.bitmap.recycle();
                }
            }
        });
        // The system alert window type lets the dialog show without an Activity, which matters
        // because GuruEventListener passes an application context.
        updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The previous dialog is dismissed before the field is replaced, so at most one tracked
        // dialog is open.
        if (dialog != null) {
            UiUtils.dismissDialog(dialog);
        }
        dialog = updateDialog;
        updateDialog.show();
        // This timestamp drives the daily check in tryShowUpdateDialog, so a dialog opened by
        // GuruEventListener also resets that clock.
        SharedPrefUtils.putLong(context, "sp_key_last_show_u_d_tmps", System.currentTimeMillis());
        return updateDialog;
    }

    /**
     * Follows the same first-call and one-day rule as tryShowNotice but with its own key, so the
     * dialog and the notice are throttled independently.
     */
    public static boolean tryShowUpdateDialog(Context context) {
        boolean shown = false;
        UpdateInfo updateInfo = Guru.getInstance().core.updateManager.updateInfo;
        if (updateInfo != null && updateInfo.hasUpdate()) {
            long lastShowTime = SharedPrefUtils.getLong(context, "sp_key_last_show_u_d_tmps", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            if (lastShowTime <= 0) {
                SharedPrefUtils.putLong(context, "sp_key_last_show_u_d_tmps", currentTimeMillis);
            } else if (Math.abs(currentTimeMillis - lastShowTime) >= DateUtils.DAY_IN_MILLIS) {
                // At most once a day
                showUpdateDialog(context, updateInfo);
                shown = true;
            }
        }
        return shown;
    }
}
