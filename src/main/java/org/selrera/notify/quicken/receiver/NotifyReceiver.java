/*
 * Handles the click and delete broadcasts for notifications. Every broadcast first cancels the
 * notification named by its notifyID extra. A click then reports a styled stats event whose
 * category, event name and button style come from the notifyType extra and the matching scene
 * config. It then opens either the boost card screen (type 6) or the clean middle screen, which is
 * passed the type.
 */
package org.selrera.notify.quicken.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.selrera.notify.quicken.activity.NotifyBoostCardActivity;
import org.selrera.notify.quicken.activity.NotifyCleanMiddleActivity;
import org.selrera.notify.quicken.config.CleanSceneConfig;
import org.selrera.notify.quicken.config.DefaultSceneConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.notify.NotifyStats;

public class NotifyReceiver extends BroadcastReceiver {
    /**
     * Fetched from the Context on the first broadcast this instance handles and reused after that.
     */
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (context == null) {
            return;
        }
        String action = intent.getAction();
        // A missing notifyType reads as 0, which matches no branch below; a missing notifyID also
        // reads as 0, so notification id 0 is the one cancelled.
        final int notifyType = intent.getIntExtra("notifyType", 0);
        int notifyId = intent.getIntExtra("notifyID", 0);

        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The cancel happens for both actions and before any branching, so a delete broadcast gets
        // nothing beyond this cancel.
        if (manager != null) {
            manager.cancel(notifyId);
        }

        if (TextUtils.equals("local.broadcast.receiver.action.click", action)) { // 点击行为
            String category = "";
            String eventName = "";
            // A type not handled below keeps an empty category and event name and style 0, yet is
            // still reported and sent to the middle screen.
            int style = 0;
            if (notifyType == 5) { // 定时情景
                category = NotifyStats.PERIOD;
                eventName = NotifyStats.RECYCLING_MEMORY;
                style = TimeSceneConfig.getInstance(context).getButtonStyle();
            } else if (notifyType == 6) { // 默认情景
                category = NotifyStats.DEFAULT_SOURCE;
                eventName = NotifyStats.RECYCLING_MEMORY;
                style = DefaultSceneConfig.getInstance(context).getButtonStyle();
            } else if (notifyType == 3) {
                category = NotifyStats.CLEAN;
                eventName = NotifyStats.CLOSE_APP;
                style = CleanSceneConfig.getInstance(context).getButtonStyle();
            } else if (notifyType == 4) {
                category = NotifyStats.CLEAN;
                eventName = NotifyStats.MEMORY_RELEASE;
                style = CleanSceneConfig.getInstance(context).getButtonStyle();
            } else if (notifyType == 1) {
                category = NotifyStats.CLEAN;
                eventName = NotifyStats.MEMORY_ALERT;
                style = CleanSceneConfig.getInstance(context).getButtonStyle();
            } else if (notifyType == 2) {
                category = NotifyStats.CLEAN;
                eventName = NotifyStats.MEMORY_ALERT;
                style = CleanSceneConfig.getInstance(context).getButtonStyle();
            }
            // The style goes out as text, e.g. button style 2 is reported as "2".
            NotifyStats.reportStyled(category, eventName, String.valueOf(style));
            if (notifyType == 6) {
                Intent boostIntent = new Intent(context, NotifyBoostCardActivity.class);
                // NEW_TASK is required to start an activity from a receiver's Context; with
                // CLEAR_TASK the task the activity lands in is cleared first, so the screen opens
                // as the task's root.
                boostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(boostIntent);
            } else {
                Intent middleIntent = new Intent(context, NotifyCleanMiddleActivity.class);
                // The middle screen receives the same type the notification carried, e.g. 4 for
                // the memory-release click.
                middleIntent.putExtra("notifyType", notifyType);
                middleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(middleIntent);
            }
        } else if (TextUtils.equals("local.broadcast.receiver.action.delete", action)) {
        }
    }
}
