/*
 * Reacts to remote-configuration events from the neptune base listener. onRemoteConfigUpdate keeps
 * only ten known module names and, for each changed config name, calls the matching component's
 * reload method. onActivateSuccess schedules a one-time questionnaire on a Timer. onFileUpdate
 * forwards changed files to PropUpdateDispatcher and reloads the locker menu. Most paths need the
 * shared context org.uma.a_2.a to be non-null, and the activation and prop-dispatch work runs only
 * in the process named after the package with ".monitor" appended.
 */
package com.quameza.settings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.eut.plain.R;
import com.j.a.b.b_2$1;
import com.j.a.b.b_2$2;
import com.module.app.exit.clean.config.ExitCleanAdsConfig;
import com.renrenor.tools.booster.app.BoosterApplication;
import com.renrenor.tools.booster.guru.PropUpdateDispatcher;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.neptune.bean.ActivationBean;
import org.neptune.bean.RemoteConfigUpdateBean;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;

public final class RemoteConfigListener extends org.neptune.a.b_2.a_2 {

    private String processName;

    public RemoteConfigListener(String processName) {
        this.processName = processName;
    }

    @Override
    public final void onRemoteConfigUpdate(RemoteConfigUpdateBean updateBean) {
        // The base handler runs first, even when the bean is null, before any early return here.
        super.onRemoteConfigUpdate(updateBean);
        if (updateBean == null) {
            return;
        }
        List<RemoteConfigUpdateBean.ModuleBean> moduleList = updateBean.moduleBeanList;
        if (moduleList == null) {
            return;
        }
        for (RemoteConfigUpdateBean.ModuleBean moduleBean : moduleList) {
            // Null entries and entries with a null or empty module name are skipped before the
            // name filter.
            if (moduleBean == null || TextUtils.isEmpty(moduleBean.moduleName)) {
                continue;
            }
            // The match ignores case, so "trade_callshow" passes as Trade_CallShow. Modules not
            // listed here are ignored.
            if (!("Trade_NotifyAds".equalsIgnoreCase(moduleBean.moduleName)
                    || "Trade_CallShow".equalsIgnoreCase(moduleBean.moduleName)
                    || "Trade_AppExit".equalsIgnoreCase(moduleBean.moduleName)
                    || "g_trade_locker_v5_ad".equalsIgnoreCase(moduleBean.moduleName)
                    || "g_trade_locker_v5".equalsIgnoreCase(moduleBean.moduleName)
                    || "Trade_Uninstall".equalsIgnoreCase(moduleBean.moduleName)
                    || "g_popup_scene".equalsIgnoreCase(moduleBean.moduleName)
                    || "Trade_Exit_Clean".equalsIgnoreCase(moduleBean.moduleName)
                    || "g_trade_notifyscene".equalsIgnoreCase(moduleBean.moduleName)
                    || "Trade_SkConfig".equalsIgnoreCase(moduleBean.moduleName))) {
                continue;
            }
            List<RemoteConfigUpdateBean.ConfigUpdateBean> configUpdateBeanList = moduleBean.configUpdateBeanList;
            // Without the shared context the whole module is skipped. This also skips the
            // g_trade_notifyscene and Trade_SkConfig branches, even though they use
            // BoosterApplication.appContext instead.
            if (org.uma.a_2.a == null) {
                continue;
            }
            if (configUpdateBeanList == null || configUpdateBeanList.isEmpty()) {
                continue;
            }
            // Each config name is compared exactly and with case, unlike module names. A bean
            // whose name matches none of its branch's keys does nothing.
            for (RemoteConfigUpdateBean.ConfigUpdateBean bean : configUpdateBeanList) {
                // Both locker module names share one branch, and both config objects are fetched
                // for every bean, even when configName matches neither key.
                if ("g_trade_locker_v5_ad".equalsIgnoreCase(moduleBean.moduleName)
                        || "g_trade_locker_v5".equalsIgnoreCase(moduleBean.moduleName)) {
                    Context context = org.uma.a_2.a;
                    String configName = bean.configName;
                    e.f.a_2 lockerAdConfig = e.f.a_2.a(context);
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "CPBVvKl")) {
                        lockerAdConfig.a();
                    }
                    com.augeapps.lock.throne.b.a_2 throneConfig = com.augeapps.lock.throne.b.a_2.a(context);
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "VaFkJrW")) {
                        com.augeapps.lock.throne.a.c_2.a(throneConfig.a, throneConfig.a());
                    }
                } else if ("Trade_CallShow".equalsIgnoreCase(moduleBean.moduleName)) {
                    org.enceladus.callshow.b.a_2 callShowConfig = org.enceladus.callshow.b.a_2.a(org.uma.a_2.a);
                    String configName = bean.configName;
                    if (!TextUtils.isEmpty(configName)) {
                        // These are separate ifs rather than else-if, but one name can equal at
                        // most one literal, so at most one of the three calls runs per bean.
                        if (TextUtils.equals(configName, "Wgu9nR")) {
                            callShowConfig.c();
                        }
                        if (TextUtils.equals(configName, "va48oea")) {
                            callShowConfig.a();
                        }
                        if (TextUtils.equals(configName, "MPE2HLs")) {
                            callShowConfig.b();
                        }
                    }
                } else if ("Trade_AppExit".equalsIgnoreCase(moduleBean.moduleName)) {
                    org.enceladus.appexit.monitor.a_2 appExitConfig = org.enceladus.appexit.monitor.a_2.a(org.uma.a_2.a);
                    String configName = bean.configName;
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "XPNQejK")) {
                        appExitConfig.l();
                    }
                } else if ("Trade_NotifyAds".equalsIgnoreCase(moduleBean.moduleName)) {
                    org.mimas.notify.d_2 notifyConfig = org.mimas.notify.d_2.a(org.uma.a_2.a);
                    String configName = bean.configName;
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "XG9OKIh")) {
                        notifyConfig.a();
                    }
                } else if ("Trade_Uninstall".equalsIgnoreCase(moduleBean.moduleName)) {
                    com.mimas.uninstall.a.a_2 uninstallConfig = com.mimas.uninstall.a.a_2.a(org.uma.a_2.a);
                    String configName = bean.configName;
                    if (!TextUtils.isEmpty(configName)) {
                        // As in the call-show branch, at most one of these two calls runs per
                        // bean. Each call receives the config's own field a as its argument.
                        if (TextUtils.equals(configName, "aapf7zE")) {
                            uninstallConfig.c(uninstallConfig.a);
                        }
                        if (TextUtils.equals(configName, "XG9qzdx")) {
                            uninstallConfig.d(uninstallConfig.a);
                        }
                    }
                } else if ("g_popup_scene".equalsIgnoreCase(moduleBean.moduleName)) {
                    Context context = org.uma.a_2.a;
                    String configName = bean.configName;
                    org.trade.popupad.module.scene.lokcer.b.a_2 lockerSceneConfig = org.trade.popupad.module.scene.lokcer.b.a_2.b(context);
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "9YRKqP")) {
                        lockerSceneConfig.a();
                    }
                    org.trade.popupad.module.scene.popup.b.b_2 popupSceneConfig = org.trade.popupad.module.scene.popup.b.b_2.a(context);
                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "bHzmUqD")) {
                        popupSceneConfig.a();
                    }
                } else if ("Trade_Exit_Clean".equalsIgnoreCase(moduleBean.moduleName)) {
                    // The two keys are the same strings ExitCleanAdsConfig passes to sdkHelper.a
                    // for the force-enable and UI settings. An update therefore re-reads only that
                    // one setting and rewrites its preference, without rebuilding the instance as
                    // refreshSettings does.
                    ExitCleanAdsConfig adsConfig = ExitCleanAdsConfig.getInstance(org.uma.a_2.a);
                    String configName = bean.configName;
                    if (!TextUtils.isEmpty(configName)) {
                        if (TextUtils.equals(configName, "4HyDmwI")) {
                            adsConfig.updateForceEnable(adsConfig.context);
                        } else if (TextUtils.equals(configName, "5Hbpevh")) {
                            adsConfig.updateNotifyUiShow(adsConfig.context);
                        }
                    }
                } else if ("g_trade_notifyscene".equalsIgnoreCase(moduleBean.moduleName)) {
                    Context context = BoosterApplication.appContext;
                    String configName = bean.configName;
                    // The config name must equal the module name itself. A null name fails
                    // TextUtils.equals. On a match, the four loaders refresh first and
                    // NotifyConfig reloads last.
                    if (TextUtils.equals(configName, "g_trade_notifyscene")) {
                        CleanNativeLoader.getInstance(context).refresh();
                        CleanInterstitialLoader.getInstance(context).refresh();
                        TimeNativeLoader.getInstance(context).refresh();
                        TimeInterstitialLoader.getInstance(context).refresh();
                        NotifyConfig.getInstance(context).reload(context);
                    }
                } else if ("Trade_SkConfig".equalsIgnoreCase(moduleBean.moduleName)) {
                    // Every bean's configName is handed over unfiltered, including null or empty
                    // names.
                    org.staturn.control_sdk.a.a_2.b(BoosterApplication.appContext, bean.configName);
                }
            }
        }
    }

    @Override
    public final void onRemoteGlobalConfigUpdate(List<String> list) {
        super.onRemoteGlobalConfigUpdate(list);
    }

    @Override
    public final void onActivateSuccess(org.neptune.bean.ActivationBean activationBean) {
        super.onActivateSuccess(activationBean);
        // Nothing here runs outside the monitor process, though the base handler above still does.
        if (isMonitorProcess()) {
            boolean fromReferrer = "referrer".equals(activationBean.reason);
            com.j.a.b.b_2.a_2 builder = new com.j.a.b.b_2.a_2();
            builder.a.b = 20210;
            builder.a.a = R.drawable.ic_launcher;
            // Looks up a long for the given key through org.neptune.e_2.a, falling back to 1 when
            // the key has no stored value.
            com.j.a.b.a_2 delayProvider = new com.j.a.b.a_2() {
                @Override
                public final long a(String key) {
                    return org.neptune.e_2.a(key, 1L);
                }
            };
            builder.a.e = delayProvider;
            Context context = org.uma.a_2.a;
            // The questionnaire is scheduled once, only for referrer activations.
            if (fromReferrer) {
                builder.a.c = org.homeplanet.c.d_2.c(context);
                String channel = org.homeplanet.c.d_2.e(context);
                // When d_2.e gives null or empty, d_2.b supplies the value instead.
                builder.a.d = TextUtils.isEmpty(channel) ? org.homeplanet.c.d_2.b(context) : channel;
                // If either c or d is empty, nothing is scheduled and the flag stays unset, so a
                // later referrer activation can try again.
                if (builder.a != null && !TextUtils.isEmpty(builder.a.c) && !TextUtils.isEmpty(builder.a.d)) {
                    com.j.a.b.b_2 questionnaire = builder.a;
                    if (!PreferenceManager.getDefaultSharedPreferences(context)
                            .getBoolean("show_questionnaire_before", false)) {
                        // The flag is written before the timer is set up, so if the process ends
                        // before the task fires, the questionnaire is not offered again.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("show_questionnaire_before", true).apply();
                        b_2$1 callback = new b_2$1(questionnaire, context);
                        com.j.a.a_2.b_2 request = new com.j.a.a_2.b_2();
                        request.b = questionnaire.c;
                        request.a = questionnaire.d;
                        request.c = questionnaire.b;
                        // A new Timer is made for each scheduling and passed into the task along
                        // with the delay. A delay of 1 minute becomes 60000 ms.
                        Timer timer = new Timer();
                        long delayMinutes = questionnaire.a();
                        timer.schedule(questionnaire.new b_3(delayMinutes, timer,
                                        new b_2$2(questionnaire, context, callback, request), (byte) 0),
                                TimeUnit.MINUTES.toMillis(delayMinutes));
                    }
                }
            }
        }
    }

    @Override
    public final void onFileUpdate(String filePath, String oldMd5) {
        // This runs before the context null check below; isMonitorProcess already returns false
        // when the shared context is null.
        if (isMonitorProcess()) {
            if (org.d.a.b_2.a(org.uma.a_2.a).a(filePath)) {
                org.d.a.b_2.a(org.uma.a_2.a).b();
            }
            PropUpdateDispatcher.dispatchPropUpdate(org.uma.a_2.a, filePath);
        }
        android.content.Context context = org.uma.a_2.a;
        if (context == null) {
            return;
        }
        // The method stops only when both values are empty. With an empty path but a non-empty md5
        // it continues, but the exact-match check below then fails.
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(oldMd5)) {
            return;
        }
        // The locker menu reload runs in every process, not only the monitor process, and needs
        // the exact case-sensitive file name.
        if ("locker_menu.json".equals(filePath)) {
            e.af.e_2.a(context);
            e.af.e_2.a(context, true);
        }
    }

    /**
     * True only when the current process name equals the package name plus ".monitor": for package
     * com.example.app, only com.example.app.monitor qualifies. A null shared context or an empty
     * process name gives false.
     */
    private static boolean isMonitorProcess() {
        if (org.uma.a_2.a != null) {
            String processName = org.interlaken.common.f.y.a();
            if (!TextUtils.isEmpty(processName) && processName.equals(org.uma.a_2.a.getPackageName() + ".monitor")) {
                return true;
            }
        }
        return false;
    }
}
