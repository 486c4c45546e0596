/*
 * Builds and posts one custom-layout notification for a NotifyMessage. showNotification reports a
 * stat, cancels earlier notifications according to the configured show strategy, and maps the
 * message type to a fixed notification id. It then fills a RemoteViews layout through
 * fillContentView, which picks icons and button style and, for type 3 with several processes,
 * calls fillContentIcons to show up to six app icons. Delete and click broadcasts to
 * NotifyReceiver carry the id and type before the notification is posted. The only shared state is
 * the lazily decoded default icon bitmap.
 */
package org.selrera.notify.quicken.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.sword.taskmanager.processclear.ProcessRunningInfo;

import org.selrera.notify.R;
import org.selrera.notify.quicken.config.CleanSceneConfig;
import org.selrera.notify.quicken.config.DefaultSceneConfig;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.model.NotifyMessage;
import org.selrera.notify.quicken.receiver.NotifyReceiver;
import org.selrera.notify.quicken.util.DeviceUtils;

public final class NotificationHelper {
    /**
     * Decoded at most once per process, the first time an app icon is not a BitmapDrawable, and
     * then reused by every later notification; a null decode result leaves it null so the next
     * call tries again.
     */
    private static Bitmap defaultIcon;

    /**
     * One fixed id per notification kind, so posting a kind again replaces its previous
     * notification; each id plus 99 is also the PendingIntent request code, e.g. 111001 gives
     * 111100.
     */
    private final static int CLOSE_APP_NOTIFY_ID = 111001;
    private final static int MEMORY_ALERT_NOTIFY_ID = 111002;
    private final static int RECYCLING_MEMORY_NOTIFY_ID = 111003;
    private final static int LOW_POWER_NOTIFY_ID = 111004;
    private final static int CPU_COOLER_NOTIFY_ID = 111005;
    private final static int BOOST_NOTIFY_ID = 111006;

    public static void showNotification(Context context, NotifyMessage message) {
        // With a null context or message nothing is posted and no stat is reported.
        if (context == null || message == null) {
            return;
        }
        final NotificationManager lNotificationManager = getNotificationManager(context);
        if (lNotificationManager == null) {
            return;
        }

        NotifyStats.reportName("nc_notification");
        // Strategy 0 cancels all six kinds, 2 cancels all but close-app and memory-alert, and 1 or
        // any other value cancels nothing; the new notification is posted after this either way.
        int strategy = NotifyConfig.getInstance(context).getShowStrategy();

        // 根据展示策略取消已有的通知
        NotificationManager mNM = getNotificationManager(context);
        if (mNM != null) {
            if (strategy == 0) {
                mNM.cancel(CLOSE_APP_NOTIFY_ID);
                mNM.cancel(MEMORY_ALERT_NOTIFY_ID);
                mNM.cancel(RECYCLING_MEMORY_NOTIFY_ID);
                mNM.cancel(LOW_POWER_NOTIFY_ID);
                mNM.cancel(CPU_COOLER_NOTIFY_ID);
                mNM.cancel(BOOST_NOTIFY_ID);
            } else if (strategy == 1) {
                // 不取消任何通知
            } else if (strategy == 2){
                mNM.cancel(RECYCLING_MEMORY_NOTIFY_ID);
                mNM.cancel(LOW_POWER_NOTIFY_ID);
                mNM.cancel(CPU_COOLER_NOTIFY_ID);
                mNM.cancel(BOOST_NOTIFY_ID);
            }
        }

        // Type 2 maps to close-app, 1 to memory-alert, 5 to CPU cooler, 6 to boost and 3 to low
        // power; type 4 and any unlisted type keep the recycling-memory id.
        int notifyId = RECYCLING_MEMORY_NOTIFY_ID;
        if (message.type == 2) {
            notifyId = CLOSE_APP_NOTIFY_ID;
        } else if (message.type == 1) {
            notifyId = MEMORY_ALERT_NOTIFY_ID;
        } else if (message.type == 4) {
            // 保持默认的通知ID
        } else if (message.type == 5) {
            notifyId = CPU_COOLER_NOTIFY_ID;
        } else if (message.type == 6) {
            notifyId = BOOST_NOTIFY_ID;
        } else if (message.type == 3) {
            notifyId = LOW_POWER_NOTIFY_ID;
        }

        NotificationCompat.Builder lBuilder = new NotificationCompat.Builder(context);

        // On API 21 and 22 (Android 5.0 and 5.1) the app's own launcher icon is used as the small
        // icon; other versions use the dedicated drawable.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) && context.getApplicationInfo() != null) {
            lBuilder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            lBuilder.setSmallIcon(R.drawable.notify_clean_notification_small_icon);
        }

        // Title and summary are set before fillContentView, which may later hide the summary in
        // favour of the process icon row.
        RemoteViews lRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notify_quicken_notification);
        lRemoteViews.setTextViewText(R.id.clean_notify_title, message.title);
        lRemoteViews.setTextViewText(R.id.clean_notify_summary, message.content);

        fillContentView(context, lRemoteViews, message);
        lBuilder.setContent(lRemoteViews);

        Intent deleteIntent = new Intent(context, NotifyReceiver.class);
        deleteIntent.putExtra("notifyID", notifyId);
        deleteIntent.putExtra("notifyType", message.type);
        deleteIntent.setAction("local.broadcast.receiver.action.delete");
        // Delete and click share request code notifyId + 99 but have different actions, so Android
        // treats them as two separate PendingIntents; extras alone would not tell them apart.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, notifyId + 99, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        lBuilder.setDeleteIntent(deletePendingIntent);

        Intent contentIntent = new Intent(context, NotifyReceiver.class);
        contentIntent.putExtra("notifyID", notifyId);
        contentIntent.putExtra("notifyType", message.type);
        contentIntent.setAction("local.broadcast.receiver.action.click");
        // FLAG_CANCEL_CURRENT drops any existing matching click PendingIntent, so a click on an
        // older copy cannot deliver stale extras.
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, notifyId + 99, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        lBuilder.setContentIntent(contentPendingIntent);

        lBuilder.setTicker(message.title);
        lNotificationManager.notify(notifyId, lBuilder.build());
    }

    /**
     * Can return null; showNotification checks the result before use.
     */
    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Type 3 gets slowdown with orange boost, 1 memory with red boost, 4 recycling with blue
     * delete, 2 ram with blue delete; types 5, 6 and any other keep ram with orange boost.
     */
    private static void fillContentView(Context context, RemoteViews remoteViews, NotifyMessage message) {
        if (message == null) {
            return;
        }
        // Both values come from message.type: scene chooses the config and the process-icon row,
        // and type chooses the icons.
        int scene = message.type;
        int type = message.type;
        int largeIcon = R.mipmap.notify_icon_ram;
        int rightIcon = R.mipmap.notify_icon_boost_orange;

        if (type == 3) {
            largeIcon = R.mipmap.notify_icon_slowdown;
            rightIcon = R.mipmap.notify_icon_boost_orange;
        } else if (type == 1) {
            largeIcon = R.mipmap.notify_icon_memory;
            rightIcon = R.mipmap.notify_icon_boost_red;
        } else if (type == 4) {
            largeIcon = R.mipmap.notify_icon_recycling;
            rightIcon = R.mipmap.notify_icon_delete_blue;
        }  else if (type == 2) {
            largeIcon = R.mipmap.notify_icon_ram;
            rightIcon = R.mipmap.notify_icon_delete_blue;
        }

        remoteViews.setImageViewResource(R.id.clean_notify_icon, largeIcon);
        int buttonStyle;
        // Type 5 reads the time scene config, 6 the default scene config, and all others the clean
        // scene config. Style 0 shows the text button; any other value shows the right icon
        // instead.
        if (scene == 5) {
            buttonStyle = TimeSceneConfig.getInstance(context).getButtonStyle();
        } else if (scene == 6) {
            buttonStyle = DefaultSceneConfig.getInstance(context).getButtonStyle();
        } else {
            buttonStyle = CleanSceneConfig.getInstance(context).getButtonStyle();
        }
        if (buttonStyle == 0) {
            remoteViews.setViewVisibility(R.id.clean_notify_button, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notify_right_icon, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.clean_notify_button, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_right_icon, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.notify_right_icon, rightIcon);
        }

        // Only type 3 with a non-empty process list changes this row: two or more processes swap
        // the summary for the icon row, and exactly one keeps the summary. For other types the
        // layout's own visibility stays.
        if (message.processes != null && !message.processes.isEmpty()
                && scene == 3) {
            if (message.processes != null && message.processes.size() > 1) {
                remoteViews.setViewVisibility(R.id.clean_notify_summary, View.GONE);
                remoteViews.setViewVisibility(R.id.notify_content_icons, View.VISIBLE);
                fillContentIcons(context, remoteViews, message);
            } else {
                remoteViews.setViewVisibility(R.id.clean_notify_summary, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.notify_content_icons, View.GONE);
            }
        }
    }

    /**
     * Walks processes in list order and fills slots one to six. Null entries and entries without a
     * bitmap are skipped without using a slot, e.g. [A, null, B] puts A in slot one and B in slot
     * two. The RemoteViews passed in is returned.
     */
    private static RemoteViews fillContentIcons(Context context, RemoteViews remoteViews,
            NotifyMessage message) {
        // message.processes must be non-null here; fillContentView checks this before calling.
        if (message == null || message.processes.isEmpty()) {
            return remoteViews;
        }

        int index = 0;
        for (ProcessRunningInfo procInfo : message.processes) {
            if (procInfo == null) {
                continue;
            }

            Bitmap bitmap;
            Drawable drawable = DeviceUtils.getAppIcon(context, procInfo.packageName);
            // A null drawable or a non-bitmap drawable such as a vector or adaptive icon falls
            // back to the shared default bitmap.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                if (defaultIcon == null) {
                    defaultIcon = loadLargeDrawable(context, R.mipmap.notify_icon_deafult);
                }
                bitmap = defaultIcon;
            }
            if (bitmap == null) {
                continue;
            }

            if (index == 0) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_one, bitmap);
            } else if (index == 1) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_two, bitmap);
            } else if (index == 2) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_three, bitmap);
            } else if (index == 3) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_four, bitmap);
            } else if (index == 4) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_five, bitmap);
            } else if (index == 5) {
                remoteViews.setImageViewBitmap(R.id.notify_content_icon_six, bitmap);
            } else {
                // Reached only by a seventh usable bitmap after all six slots are filled; the
                // remaining processes are ignored.
                break;
            }
            ++index;
        }

        // If no slot got a bitmap, the summary text is shown again so the icon row is not left
        // empty.
        if (index == 0) {
            remoteViews.setViewVisibility(R.id.clean_notify_summary, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notify_content_icons,View.GONE);
        }

        return remoteViews;
    }

    /**
     * Returns null for a null context or a zero resource id, and also when BitmapFactory cannot
     * decode the resource.
     */
    private static Bitmap loadLargeDrawable(Context context, int id) {
        Bitmap result = null;
        if (context != null && id != 0) {
            result = BitmapFactory.decodeResource(context.getResources(), id);
        }
        return result;
    }
}
