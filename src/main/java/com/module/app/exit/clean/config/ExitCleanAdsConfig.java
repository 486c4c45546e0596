/*
 * Reads exit-clean settings from the "exit_clean_ads.prop" property file and copies them into
 * ExitCleanPrefs booleans. Each setting is read with getInt (default 0) and passed to sdkHelper.a
 * together with the stored context and a key string. The returned int is treated as three-way:
 * zero leaves the preference untouched, a positive value stores true and a negative value stores
 * false. One instance is shared: getInstance builds it lazily, while refreshSettings replaces it
 * with a fresh one and re-applies all three settings.
 */
package com.module.app.exit.clean.config;

import android.content.Context;
import android.text.TextUtils;

import com.module.app.exit.clean.prefs.ExitCleanPrefs;

import org.interlaken.common.a.a_2;
import org.saturn.e.a.b_2;

public class ExitCleanAdsConfig extends a_2 {
    public Context context;
    public b_2 sdkHelper;
    /**
     * Volatile, so a thread that reads instance without the lock sees a fully constructed object,
     * both in getInstance and after refreshSettings swaps it.
     */
    private static volatile ExitCleanAdsConfig instance;
    private ExitCleanAdsConfig(Context context) {
        super(context, "exit_clean_ads.prop");
        this.context = context.getApplicationContext();
        this.sdkHelper = new b_2();
    }

    public static void refreshSettings(Context context) {
        // A getInstance call that finds instance null blocks on this same lock until the
        // replacement has been stored.
        synchronized (ExitCleanAdsConfig.class) {
            ExitCleanAdsConfig adsConfig = new ExitCleanAdsConfig(context.getApplicationContext());
            instance = adsConfig;
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                int value = adsConfig.getInt("constraint.enable", 0);
                int moduleEnable = adsConfig.sdkHelper.a(adsConfig.context, "rGOP8ir", value);
                if (moduleEnable != 0) {
                    // Both this step and updateForceEnable write sp_key_exit_clean_enable, and
                    // updateForceEnable runs later. If this step yields 1 and the force step
                    // yields -1, the stored value ends up false; if the force step yields 0, this
                    // value stays.
                    ExitCleanPrefs.putBoolean(applicationContext, "sp_key_exit_clean_enable", moduleEnable > 0);
                }
            }
            instance.updateNotifyUiShow(context.getApplicationContext());
            instance.updateForceEnable(context.getApplicationContext());
        }

    }
    public static ExitCleanAdsConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ExitCleanAdsConfig.class) {
                if (instance == null) {
                    instance = new ExitCleanAdsConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Both null and "" from get count as missing, so a blank property line still returns
     * defaultValue.
     */
    final String getStringOrDefault(String key, String defaultValue) {
        String value = get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public final int getUiEnable() {
        int uiEnable = getInt("exit_clean_setting_ui_enable", 0);
        return this.sdkHelper.a(this.context, "5Hbpevh", uiEnable);
    }

    public final void updateNotifyUiShow(Context context) {
        if (context != null) {
            int uiEnable = getUiEnable();
            if (uiEnable != 0) {
                ExitCleanPrefs.putBoolean(context, "sp_key_notify_clean_ui_show_enable", uiEnable > 0);
            }
        }
    }

    public final void updateForceEnable(Context context) {
        if (context != null) {
            final int forceEnable = getInt("exit_clean_force_enable", 0);
            final int result = this.sdkHelper.a(this.context, "4HyDmwI", forceEnable);
            if (result != 0) {
                ExitCleanPrefs.putBoolean(context, "sp_key_exit_clean_enable", result > 0);
            }
        }
    }
}
