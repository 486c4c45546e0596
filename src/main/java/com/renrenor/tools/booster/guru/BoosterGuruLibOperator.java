/*
 * Connects the app to the update library's operator hooks. On init it re-arms a saved alarm that
 * starts CoreService, and it supplies the upgrade URL, the server address and the debug flag. The
 * alarm work runs on the shared thread pool, so the library's init returns without waiting on
 * preferences or scheduler setup.
 */
package com.renrenor.tools.booster.guru;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.service.CoreService;

import org.guru.openapi.AbstractGuruLibOperator;

public class BoosterGuruLibOperator extends AbstractGuruLibOperator {
    public BoosterGuruLibOperator(Context context, org.guru.openapi.GuruLibParams params, org.guru.update.model.bean.UpdateRequest.Callback callback) {
        super(context, params, callback);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // When DeviceUtils reports the device as restricted, the scheduler is not
                // initialised and no alarm is restored.
                if (!org.interlaken.common.utils.DeviceUtils.isRestricted(BoosterGuruLibOperator.this.context)) {
                    org.schedule.AlarmScheduler.init(BoosterGuruLibOperator.this.context);
                    Intent intent = new Intent(BoosterGuruLibOperator.this.context, CoreService.class);
                    intent.setAction("com.guardian.security.pro.SND_ACTIVE");
                    // FLAG_CANCEL_CURRENT with request code 512 cancels any earlier matching
                    // PendingIntent for this action and replaces it, so only the newest one can
                    // fire.
                    PendingIntent alarmIntent = PendingIntent.getService(BoosterGuruLibOperator.this.context, 512, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    org.schedule.AlarmScheduler scheduler = new org.schedule.AlarmScheduler(BoosterGuruLibOperator.this.context);
                    // This second AlarmScheduler is used here only for its context.
                    AlarmManager alarmManager = (AlarmManager) scheduler.context.getSystemService("alarm");
                    // Restore the alarm at the time stored in the scheduler preferences
                    long scheduleTime = scheduler.context.getSharedPreferences("pref_tsr", Context.MODE_PRIVATE).getLong("sch", 0L);
                    // If no time is stored, the default of 0 fails this check and no alarm is set.
                    // AlarmManager.RTC does not wake a sleeping device, so the alarm fires at the
                    // next wake after the stored time.
                    if (scheduleTime > 1000) {
                        alarmManager.set(AlarmManager.RTC, scheduleTime, alarmIntent);
                    }
                }
            }
        });
    }

    @Override
    public final String getUpgradeUrl() {
        // currentTimeMillis() is positive, so % 2 gives 0 or 1, and adding 1 gives host number 1
        // or 2. For example, a millisecond count of 1001 gives host2. The host is then joined with
        // the shared path from the same GlobalConfig.
        com.renrenor.global.utils.GlobalConfig config = com.renrenor.global.utils.GlobalConfig.getInstance(this.context);
        // Picks "upgrade.url.host1" or "upgrade.url.host2"
        return "https://" + config.get("upgrade.url.host" + ((System.currentTimeMillis() % 2) + 1)) + config.get("upgrade.url.path");
    }

    @Override
    public final String getServerAddress() {
        // If the key is missing from common_prop.prop, the library receives an empty string.
        return com.cloud.config.core.PropReader.getString(this.context, "common_prop.prop", "booster.address", "");
    }

    @Override
    public final boolean isDebugMode() {
        return false;
    }
}
