/*
 * Fills the common info Bundle that the analytics SDK sends along, with the state of the app's
 * features. It starts with AnalyticsHub's common fields, then adds settings, permissions and
 * feature switches, mostly as "1" or "0" strings under keys ending _s. The push and account
 * entries are booleans under keys ending _b. Every value is read fresh from each feature's own
 * store on each call.
 */
package com.renrenor.tools.booster.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;

import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.doit.aar.applock.utils.AppLockState;
import com.renrenor.global.utils.SharedPref;
import com.renrenor.tools.booster.state.BubbleSettings;
import com.wasp.sdk.push.PushMessageManager;

import org.homeplanet.sys.SysPrefs;
import org.mimas.notify.NotifyAds;
import org.mimas.notify.clean.prefs.CleanPrefs;
import org.track.hub.AnalyticsHub;

final class AnalyticsInfoCallback extends org.alex.analytics.AlexConfig.InfoCallback {
    /**
     * Kept so that every fill call can reach the application context.
     */
    final BoosterApplication outer;

    AnalyticsInfoCallback(BoosterApplication app) {
        outer = app;
    }

    @Override
    public void fill(Bundle out) {
        Context applicationContext = outer.getApplicationContext();
        AnalyticsHub.addCommonInfo(out);
        // 地区
        out.putString("location_strategy_s",
                SysPrefs.getString(applicationContext, "rm_gf_a", "B_CCS", ""));
        // The usage-access entry is present only where UsagePermission says it is required;
        // otherwise the Bundle has no such key.
        if (com.doit.aar.applock.usage.UsagePermission.isRequired()) {
            if (com.doit.aar.applock.usage.UsagePermission.isGranted(applicationContext)) {
                out.putString("android.permission.PACKAGE_USAGE_STATS_s", "1");
            } else {
                out.putString("android.permission.PACKAGE_USAGE_STATS_s", "0");
            }
        }
        // Always reported as "0".
        out.putString("ROOT_s", "0");
        if (com.pexa.accessibility.monitor.AccessibilityMonitor.isSupported() && com.pexa.accessibility.monitor.AccessibilityMonitor.isEnabled(applicationContext)) {
            out.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "1");
        } else {
            out.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "0");
        }
        // A missing notification setting counts as on, because the default is true.
        if (SharedPref.getBoolean(applicationContext, "sp_key_is_open_notification", true)) {
            out.putString("notification_enable_s", "1");
        } else {
            out.putString("notification_enable_s", "0");
        }
        if (BubbleSettings.isEnabled(applicationContext)) {
            out.putString("bubble_enable_s", "1");
            // The desktop-only entry is added only while the bubble is on.
            if (BubbleSettings.isDesktopOnly(applicationContext)) {
                out.putString("show_on_desktop_only_s", "1");
            } else {
                out.putString("show_on_desktop_only_s", "0");
            }
        } else {
            out.putString("bubble_enable_s", "0");
        }
        if (AppLockState.isEnabled(applicationContext)) {
            out.putString("applock_enable_s", "1");
        } else {
            out.putString("applock_enable_s", "0");
        }

        com.renrenor.battery.core.BatteryState.refresh(applicationContext);
        out.putString("smart_locker_enabled_s", com.augeapps.battery.BatteryLocker.isEnabled(applicationContext)? "1" : "0");
        out.putString("system_screen_lock_set_s", com.android.commonlib.util.LockScreenUtils.isSecure(applicationContext)? "1" : "0");
        // The enrolled entry is added only when fingerprint hardware exists, so a missing key
        // means there is no hardware.
        if (FingerprintManagerCompat.from(applicationContext).isHardwareDetected()) {
            out.putString("fingerprint_supported_s", "1");
            out.putString("fingerprint_enrolled_s", FingerprintManagerCompat.from(applicationContext).hasEnrolledFingerprints() ? "1" : "0");
        } else {
            out.putString("fingerprint_supported_s", "0");
        }

        out.putString("smart_locker_s", com.augeapps.battery.BatteryLocker.isEnabled(applicationContext) ? "1" : "0");
        out.putString("call_reminder_s", org.enceladus.callshow.CallShow.isEnabled(applicationContext) ? "1" : "0");
        out.putString("quit_clean_s", com.module.app.exit.clean.ExitClean.isEnabled(applicationContext) ? "1" : "0");
        out.putString("app_junk_clear_s", com.mimas.uninstall.UninstallSdk.isEnabled(applicationContext) ? "1" : "0");
        out.putString("app_quit_s", org.enceladus.appexit.core.AppExit.isEnabled(org.enceladus.appexit.monitor.AppExitMonitor.getInstance(applicationContext).state) ? "1" : "0");
        out.putString("noti_ad_s", NotifyAds.getInstance(applicationContext).isEnabled() ? "1" : "0");
        out.putString("noti_clean_s", CleanPrefs.getInstance(applicationContext).isEnabled() ? "1" : "0");
        // Reports true only when a push token is stored under the key from the push manager's
        // config.
        out.putBoolean("push_active_b", !TextUtils.isEmpty(com.wasp.sdk.push.store.PushTokenStore.getToken(applicationContext.getApplicationContext(), PushMessageManager.getInstance().getConfig().getTokenKey())));
        out.putBoolean("account_active_b", org.njord.account.core.state.AccountState.isLoggedIn(applicationContext));
        // Sends the raw icon count as a decimal string; this is the same key GameMasterUtils uses
        // to decide whether game master is active.
        out.putString("game_booster_icon_s", String.valueOf(GameMasterPrefs.getInt(applicationContext.getApplicationContext(), "game_master_panel_icon_count", 0)));
        // Only a stored value of exactly 3 reports the shortcut as true; any other value,
        // including the default 0, reports false.
        if (GameMasterPrefs.getInt(applicationContext.getApplicationContext(), "second_time_go_to_the_game_master", 0) == 3) {
            out.putBoolean("game_booster_shortcut_b", true);
        } else {
            out.putBoolean("game_booster_shortcut_b", false);
        }
    }
}
