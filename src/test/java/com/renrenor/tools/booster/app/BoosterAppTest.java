/*
 * Starts BoosterApplication under Robolectric and checks what its onCreate sets up in the main,
 * monitor and task-consumer processes, how prop file updates and remote config updates reach their
 * readers, the analytics snapshot, the control strategy, the update dialog with its once-a-day
 * limit, and the crash filter. Extra processes are simulated by startProcess, which sets the
 * process name, attaches a new application instance to the test application's base context and
 * runs onCreate. FreshProcess.start runs before each test and the process name goes back to the
 * package name after it, so each test begins as the main process. Props are written as files in
 * the app's private files directory.
 */
package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.game.GameMasterHost;
import com.host.scene.impl.NotifyHandler;
import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.db.GameDb;
import com.lanvavik.booster.gm.launchpad.LaunchPadActivity;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.libscene.userscene.SceneService;
import com.libscene.userscene.feature.SceneFeature;
import com.module.app.exit.clean.ExitClean;
import com.module.app.exit.clean.prefs.ExitCleanPrefs;
import com.renrenor.global.utils.SharedPref;
import com.renrenor.global.utils.SharedPrefUtils;
import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.launcher.report.event.SceneReportState;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.guru.BoosterGuruLibOperator;
import com.renrenor.tools.booster.guru.PropUpdateDispatcher;
import com.renrenor.tools.booster.guru.UpdateDialogHelper;
import com.renrenor.tools.booster.guru.widget.UpdateDialog;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.renrenor.tools.booster.ui.UiClasses;
import com.renrenor.tools.booster.ui.splash.IntroActivity;
import com.selritec.cache.scanner.base.RubbishScanningActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.enceladus.appexit.core.AppExit;
import org.enceladus.appexit.monitor.AppExitMonitor;
import org.guru.Guru;
import org.guru.update.model.bean.UpdateInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.bean.RemoteConfigUpdateBean;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.selrera.notify.quicken.FreshProcess;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.scene.SceneDispatcher;

/**
 * The Application's start-up in its processes, its remote-config and file-update reactions, the
 * update dialog and the exit-clean settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BoosterAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        FreshProcess.start();
    }

    @After
    public void backToTheMainProcess() {
        // Without this a test that switched processes would leave the next one running under
        // another process name.
        ShadowApplication.setProcessName(app.getPackageName());
    }

    /**
     * MODE_PRIVATE replaces the file's earlier content, so each call leaves exactly the given
     * properties.
     */
    private void prop(String name, String properties) throws IOException {
        try (FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(properties.getBytes());
        }
    }

    /** Starts the Application once more, as the system does in a new process of that name. */
    private void startProcess(String processName) {
        ShadowApplication.setProcessName(processName);
        BoosterApplication process = new BoosterApplication();
        // Calls the hidden attach method by reflection with the base context, as the system does
        // before onCreate, so the new instance has a context to work with.
        ReflectionHelpers.callInstanceMethod(Application.class, process, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        process.onCreate();
    }

    @Test
    public void mainProcessSetsUpTheAppsParts() {
        // The test application has already run onCreate in the main process, so these are the
        // parts it set up.
        assertSame(HomeActivity.class, UiClasses.homeActivity);
        assertSame(app, LauncherConstants.context);
        assertTrue(SceneDispatcher.sceneHandler instanceof NotifyHandler);
        assertTrue(GameMaster.getRepository() instanceof GameMasterHost);
        assertTrue(GameDb.getInstance() != null);

        // UiState follows the app's screens.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // After the home screen is set up the application reports itself as in the UI.
        assertTrue(BoosterApplication.isInUi(app));
    }

    @Test
    public void monitorAndTaskConsumerProcessesStart() {
        // Cleared so the loop below waits for the monitor process's own check.
        Guru.getInstance().core.updateManager.updateInfo = null;
        startProcess(app.getPackageName() + ".monitor");

        assertTrue(LauncherConstants.isMonitorProcess);
        assertTrue(Guru.getInstance().operator instanceof BoosterGuruLibOperator);
        // With no update address set, the check answers "no update".
        for (long end = System.currentTimeMillis() + 5000; Guru.getInstance().core.updateManager.updateInfo == null; ) {
            // Fails after five seconds instead of looping forever; each round idles the main
            // looper, where the answer is delivered.
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Guru.getInstance().core.updateManager.updateInfo.hasUpdate());

        // The task consumer's process starts without the monitor's parts.
        LauncherConstants.isMonitorProcess = false;
        // The flag was cleared just before, so the assertion shows this start leaves it false.
        startProcess(app.getPackageName() + ":taskconsumer");
        assertFalse(LauncherConstants.isMonitorProcess);
    }

    @Test
    public void sceneReportsFollowTheirSwitches() throws Exception {
        SharedPref.setBoolean(app, "sp_key_intro_done", true);
        // Turns base_info off before the start; the app-usage report, not named in the prop, stays
        // on.
        prop("user_scene_report.prop", "base_info=0\n");

        startProcess(app.getPackageName());

        assertTrue(IntroActivity.isIntroDone(app));
        assertEquals(2, SceneReportState.count);
        assertFalse(SceneService.isFeatureEnabled(app, SceneFeature.FEATURE_BASE_INFO_REPORT));
        assertTrue(SceneService.isFeatureEnabled(app, SceneFeature.FEATURE_APP_USAGE_INFO_REPORT));
    }

    @Test
    public void analyticsSnapshotReportsTheStoredSettings() {
        SharedPref.setBoolean(app, "sp_key_is_open_notification", false);
        SharedPref.setBoolean(app, "sp_key_is_show_in_desktop", false);
        ExitCleanPrefs.putBoolean(app, "sp_key_exit_clean_enable", true);
        GameMasterPrefs.putInt(app, "game_master_panel_icon_count", 3);
        Bundle out = new Bundle();

        // Booleans are reported as "0" or "1" and the icon count as its decimal text; the bubble
        // setting, never stored here, is reported as "1".
        new AnalyticsInfoCallback((BoosterApplication) app).fill(out);

        assertEquals("0", out.getString("notification_enable_s"));
        assertEquals("1", out.getString("bubble_enable_s"));
        assertEquals("0", out.getString("show_on_desktop_only_s"));
        assertEquals("1", out.getString("quit_clean_s"));
        assertEquals("3", out.getString("game_booster_icon_s"));
    }

    @Test
    public void controlStrategyTurnsTheAppExitSceneOffAndOn() {
        // Built around the test application, whose app-exit monitor state is read after each call.
        BoosterApplication.ControlStrategyCallback strategy = new BoosterApplication.ControlStrategyCallback((BoosterApplication) app);

        strategy.onClose();
        assertFalse(AppExit.isEnabled(AppExitMonitor.getInstance(app).state));
        strategy.onOpen();
        assertTrue(AppExit.isEnabled(AppExitMonitor.getInstance(app).state));
        strategy.onDefault();
        String events = ShadowLog.getLogsForTag("AnalyticsHub").toString();
        // The three calls log type_s values 1, 2 and 3 between them, each checked separately.
        assertTrue(events, events.contains("type_s=2") && events.contains("type_s=3") && events.contains("type_s=1"));
    }

    @Test
    public void fileUpdatesReachTheirReloads() throws Exception {
        prop("exit_clean_ads.prop", "constraint.enable=1\n");
        PropUpdateDispatcher.dispatchPropUpdate(app, "exit_clean_ads.prop");
        // The exit-clean reload finishes off the test thread, so this polls for up to five
        // seconds; the notify prop below is read right after its dispatch with no wait.
        for (long end = System.currentTimeMillis() + 5000; !ExitClean.isEnabled(app); ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }

        // A notification prop goes to its scene config.
        prop("notify_scene_time.prop", "notify.scene.time.button.style=1\n");
        PropUpdateDispatcher.dispatchPropUpdate(app, "notify_scene_time.prop");
        assertEquals(1, TimeSceneConfig.getInstance(app).getButtonStyle());
    }

    @Test
    public void exitCleanFlagsFollowThePropValues() throws Exception {
        prop("exit_clean_ads.prop", "constraint.enable=1\nexit_clean_setting_ui_enable=-1\n");
        com.module.app.exit.clean.config.ExitCleanAdsConfig.refreshSettings(app);
        assertTrue(ExitClean.isEnabled(app));
        // exit_clean_setting_ui_enable=-1 turns the clean UI flag off; the default true passed to
        // the read shows it was written.
        assertFalse(ExitCleanPrefs.getBoolean(app, "sp_key_notify_clean_ui_show_enable", true));

        // The force flag is applied last and wins.
        prop("exit_clean_ads.prop", "constraint.enable=1\nexit_clean_force_enable=-1\n");
        com.module.app.exit.clean.config.ExitCleanAdsConfig.refreshSettings(app);
        // constraint.enable=1 alone enables exit clean, but with exit_clean_force_enable=-1 beside
        // it the result is off.
        assertFalse(ExitClean.isEnabled(app));
    }

    @Test
    public void remoteNotifySceneUpdateRenewsTheNotificationLoaders() {
        // Kept so the instance after the update can be compared with the one before it.
        CleanNativeLoader loader = CleanNativeLoader.getInstance(app);
        RemoteConfigUpdateBean.ConfigUpdateBean config = new RemoteConfigUpdateBean.ConfigUpdateBean();
        config.configName = "g_trade_notifyscene";
        RemoteConfigUpdateBean.ModuleBean module = new RemoteConfigUpdateBean.ModuleBean();
        module.moduleName = "g_trade_notifyscene";
        module.configUpdateBeanList = Collections.singletonList(config);
        RemoteConfigUpdateBean update = new RemoteConfigUpdateBean();
        update.moduleBeanList = Collections.singletonList(module);

        // Hands the update for module g_trade_notifyscene straight to the registered listener, as
        // a remote config update would.
        PlanetNeptune.getConfigListener().onRemoteConfigUpdate(update);

        assertNotSame(loader, CleanNativeLoader.getInstance(app));
    }

    @Test
    public void updateDialogShowsTheUpdateAndItsButtonsWork() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UpdateInfo update = new UpdateInfo(true, true);
        update.description = "Faster cleaning";

        UpdateDialog dialog = UpdateDialogHelper.showUpdateDialog(activity, update);
        assertTrue(dialog.isShowing());
        // The title comes from the string resource and the message from the update's description.
        assertEquals(app.getString(R.string.update_dialog_title), dialog.titleView.getText().toString());
        assertEquals("Faster cleaning", dialog.messageView.getText().toString());
        dialog.downloadButton.performClick();
        // The download button dismisses the dialog; a second dialog is then shown and its close
        // button dismisses it too.
        assertFalse(dialog.isShowing());

        UpdateDialog again = UpdateDialogHelper.showUpdateDialog(activity, update);
        again.closeButton.performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void homeScreenStartsTheJunkScanAndTheLaunchPadAndOffersTheUpdateADayAfterTheLastOffer() {
        Guru.getInstance().core.updateManager.updateInfo = new UpdateInfo(true, true);
        // The last offer is set 25 hours back, past a day, so opening the home screen shows the
        // dialog.
        SharedPrefUtils.putLong(app, "sp_key_last_show_u_d_tmps", System.currentTimeMillis() - 25 * 3600 * 1000L);

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The junk-clean and game-master buttons start RubbishScanningActivity and
        // LaunchPadActivity in that order.
        home.findViewById(R.id.home_junk_clean).performClick();
        assertEquals(RubbishScanningActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_game_master).performClick();
        assertEquals(LaunchPadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogShowsAtMostOnceADay() {
        Guru.getInstance().core.updateManager.updateInfo = new UpdateInfo(true, true);

        // Neither call offers the dialog yet; only after the last-offer time is set 25 hours back
        // does the call return true and show it.
        assertFalse(UpdateDialogHelper.tryShowUpdateDialog(app));
        assertFalse(UpdateDialogHelper.tryShowUpdateDialog(app));
        SharedPrefUtils.putLong(app, "sp_key_last_show_u_d_tmps", System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertTrue(UpdateDialogHelper.tryShowUpdateDialog(app));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void crashFilterSwallowsTheInternetPermissionErrorOffTheMainThread() throws Exception {
        // The default handler is called directly from a worker thread with a SecurityException
        // whose message mentions the INTERNET permission, then with an unrelated
        // IllegalStateException.
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread worker = new Thread(() -> {
            handler.uncaughtException(Thread.currentThread(), new SecurityException("Permission denied (missing INTERNET permission?)"));
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("other"));
        });
        worker.start();
        // Joined so both calls have returned before the log is read.
        worker.join();

        // Exactly one CrashGuard log line must result from the two calls.
        assertEquals(1, ShadowLog.getLogsForTag("CrashGuard").size());
    }
}
