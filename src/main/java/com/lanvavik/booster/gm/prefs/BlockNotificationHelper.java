/*
 * Decides whether notifications are blocked: true only when the stored flag is 1, game master is
 * active and the notification listener is enabled.
 */
package com.lanvavik.booster.gm.prefs;

import android.content.Context;

import com.lanvavik.booster.gm.util.GameMasterUtils;
import com.lib.notification.NotificationUtils;

public final class BlockNotificationHelper {
    public static boolean shouldBlockNotification(final Context context) {
        int block = GameMasterPrefs.getInt(context, "key_game_block_notification", 0);
        if (block == 1 && GameMasterUtils.isGameMasterActive(context)) {
            return NotificationUtils.isNotificationListenerEnabled(context);
        }
        return false;
    }
}
