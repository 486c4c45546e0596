/*
 * Routes a changed config file, by name, to the refresh code that belongs to it, mostly as tasks
 * on the shared thread pool. Six names are handled alone. Every other name first goes to
 * PropReader and then through a chain of locker, module, uninstall, splash, scene, reward, credit,
 * athene, popup and control steps. Inside that chain one name can start several refreshes, and
 * reward_ad.prop ends the chain early.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;
import android.text.TextUtils;

import com.renrenor.account.CreditActionService;

import locker.config.LockerConfigLoader$10;
import locker.config.LockerConfigLoader$11;
import locker.config.LockerConfigLoader$12;
import locker.config.LockerConfigLoader$13;
import locker.config.LockerConfigLoader$14;
import locker.config.LockerConfigLoader$15;
import locker.config.LockerConfigLoader$5;
import locker.config.LockerConfigLoader$6;
import locker.config.LockerConfigLoader$7;
import locker.config.LockerConfigLoader$8;
import locker.config.LockerConfigLoader$9;

import org.dions.libathene.AtheneLoader;
import org.saturn.module.ModuleConfig$1;
import org.saturn.module.ModuleConfig$2;
import org.saturn.module.ModuleConfig$3;
import org.saturn.module.ModuleConfig$4;
import org.saturn.splash.sdk.config.SplashConfigLoader$1;
import org.saturn.splash.sdk.config.SplashConfigLoader$2;

public final class PropUpdateDispatcher {
    public static void dispatchPropUpdate(final Context context, String fileName) {
        // A null or empty name does nothing.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // These first six branches are exclusive. A matching name refreshes only its own module
        // and skips PropReader and every later step.
        if (com.renrenor.global.utils.GlobalConfig.isConfigFile(fileName)) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    com.renrenor.global.utils.GlobalConfig.reload(context);
                }
            });
        } else if (fileName.equals("b_bw_l_ko.db")) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    com.pexa.taskmanager.TaskManagerData.reload(context);
                }
            });
        } else if (TextUtils.equals("exit_clean_ads.prop", fileName)) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    com.module.app.exit.clean.config.ExitCleanAdsConfig.refreshSettings(context);
                }
            });
        } else if (TextUtils.equals("call_show.prop", fileName)) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    org.enceladus.callshow.config.CallShowConfig.refresh(context);
                }
            });
        } else if (TextUtils.equals("shuffle.prop", fileName)) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    com.freeswipe.shuffle.ShuffleConfig.refresh(context);
                }
            });
        } else if (TextUtils.equals("shuffle_inters.prop", fileName)) {
            org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    com.freeswipe.shuffle.ShuffleInterstitialConfig.refresh(context);
                }
            });
        } else {
            // PropReader is told synchronously on the caller's thread, before any loader below is
            // queued.
            com.cloud.config.core.PropReader.onFileUpdated(context, fileName);
            Context applicationContext = context.getApplicationContext();
            if (!TextUtils.isEmpty(fileName)) {
                // The locker checks use contains, so a longer name that includes one of these
                // strings still matches. Only the first match in this order runs. locker_menu.json
                // alone needs an exact match, and its loader gets the original context instead of
                // the application context.
                if (fileName.contains("locker_cg.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new locker.config.LockerConfigLoader$1(applicationContext));
                } else if (fileName.contains("locker_ads.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$14(applicationContext));
                } else if (fileName.contains("locker_loading_result_Interstitial.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$15(applicationContext));
                } else if (fileName.contains("locker_param.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new locker.config.LockerConfigLoader$2(applicationContext));
                } else if (fileName.contains("locker_loading_anim_end_Interstitial.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new locker.config.LockerConfigLoader$3(applicationContext));
                } else if (fileName.contains("locker_loading_booster.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new locker.config.LockerConfigLoader$4(applicationContext));
                } else if (fileName.contains("locker_weather.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$5(applicationContext));
                } else if (fileName.contains("se_cd.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$6(applicationContext));
                } else if (fileName.contains("wglobal.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$7(applicationContext));
                } else if (fileName.contains("locker_unlock_inter.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$8(applicationContext));
                } else if (fileName.contains("s_p_global.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$9(applicationContext));
                } else if (fileName.contains("s_l_global.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$10(applicationContext));
                } else if (fileName.contains("locker_coexist.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$11(applicationContext));
                } else if (fileName.contains("scene_card_se.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$12(applicationContext));
                } else if (TextUtils.equals("locker_menu.json", fileName)) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new LockerConfigLoader$13(context));
                }
            }
            // At most one of these four tasks is queued, and the enabled flags gate each one. For
            // example, notify_ads.prop with notifyAdsEnabled false falls through to the default
            // branch, which runs only if defaultEnabled is true and then receives the file name.
            org.saturn.module.ModuleConfig moduleConfig = org.saturn.module.ModuleConfig.getInstance(context);
            if (moduleConfig.clearanceEnabled && "clearance_pl.prop".equals(fileName)) {
                org.interlaken.common.thread.ThreadPool.getInstance().execute(new ModuleConfig$1(moduleConfig, context));
            } else if (moduleConfig.notifyAdsEnabled && "notify_ads.prop".equals(fileName)) {
                org.interlaken.common.thread.ThreadPool.getInstance().execute(new ModuleConfig$2(moduleConfig, context));
            } else if (moduleConfig.callShowEnabled && "call_show.prop".equals(fileName)) {
                org.interlaken.common.thread.ThreadPool.getInstance().execute(new ModuleConfig$3(moduleConfig, context));
            } else if (moduleConfig.defaultEnabled) {
                org.interlaken.common.thread.ThreadPool.getInstance().execute(new ModuleConfig$4(moduleConfig, context, fileName));
            }
            // UninstallConfig refreshes synchronously for every name that reaches this point,
            // whatever the name.
            com.mimas.uninstall.config.UninstallConfig.refresh(context);
            if (!TextUtils.isEmpty(fileName)) {
                // These are separate ifs, but the two names differ, so at most one splash loader
                // is queued.
                if (fileName.equals("splash_function.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new SplashConfigLoader$1(context));
                }
                if (fileName.equals("splash_ad.prop")) {
                    org.interlaken.common.thread.ThreadPool.getInstance().execute(new SplashConfigLoader$2(context));
                }
            }
            // Every name that reaches this point is passed to SceneDispatcher synchronously.
            org.selrera.notify.scene.SceneDispatcher.dispatchScene(context, fileName);
            // For reward_ad.prop the reload is queued and the method returns, so the credit,
            // athene, popup and ControlSdk steps below do not run for it.
            if (fileName.equals("reward_ad.prop")) {
                org.interlaken.common.thread.ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        org.njord.booster.ad.RewardAdManager.getInstance(context).reload();
                    }
                });
                return;
            }
            // CreditActionService is told about every name except reward_ad.prop.
            CreditActionService.onPropUpdated(context, fileName);
            // Athene files stop here, so the popup steps and ControlSdk are not told about them.
            // Unlike most branches, these refreshes run synchronously on the caller's thread.
            if ("athene_l.prop".equals(fileName)) {
                AtheneLoader.refresh(context);
            } else if ("athene_click.prop".equals(fileName)) {
                com.tools.athene.AtheneClickConfig.refresh(context);
            } else {
                // When context is null the popup steps are skipped, but ControlSdk is still told.
                if (context != null) {
                    // The popup cache is reloaded only when its list exists and is empty. A null
                    // list or a non-empty list is left alone. loaded is reset before load() is
                    // called.
                    if (org.trade.popupad.module.cache.PopupAdCache.items != null && org.trade.popupad.module.cache.PopupAdCache.items.size() == 0) {
                        org.trade.popupad.module.cache.PopupAdCache.loaded = false;
                        org.trade.popupad.module.cache.PopupAdCache.load();
                    }
                    // appContext is set on every pass before the refresh calls below read it.
                    org.trade.popupad.module.base.PopupAdModule.appContext = context.getApplicationContext();
                    if ("t_p_p_a.prop".equals(fileName)) {
                        org.trade.popupad.module.scene.popup.config.PopupParamConfig.refresh(org.trade.popupad.module.base.PopupAdModule.appContext);
                    } else if ("t_p_p_c.prop".equals(fileName)) {
                        org.trade.popupad.module.scene.popup.config.PopupControlConfig.refresh(org.trade.popupad.module.base.PopupAdModule.appContext);
                    } else if ("scene_unlock_param.prop".equals(fileName)) {
                        org.trade.popupad.module.scene.lokcer.config.UnlockParamConfig.refresh(org.trade.popupad.module.base.PopupAdModule.appContext);
                    } else if ("scene_unlock_ad.prop".equals(fileName)) {
                        org.trade.popupad.module.scene.lokcer.config.UnlockAdConfig.refresh(org.trade.popupad.module.base.PopupAdModule.appContext);
                    }
                }
                // ControlSdk receives the static CreditSdk.context, not the context passed in, and
                // is told about every name that reaches this point.
                org.staturn.control_sdk.core.ControlSdk.onPropUpdated(org.njord.credit.CreditSdk.context, fileName);
            }
        }
    }
}
