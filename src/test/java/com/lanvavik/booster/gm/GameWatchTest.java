/*
 * Exercises the game master under Robolectric: start-up's cleanup of the stored game table and its
 * choice to start the watcher service, the launcher-app scan run through the data-load intent
 * service, the watcher's reaction as a game comes to the front and then leaves, and the launch
 * pad's game grid and block switch. Every test begins from a game database holding one selected
 * game, put there by start(). Background work is drained by idling the background, worker and main
 * loopers by hand. Started services are read off the application's queue, so startedServices() is
 * called to empty that queue before the step being checked.
 */
package com.lanvavik.booster.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.commonlib.util.BackgroundLooper;
import com.android.commonlib.util.ThreadUtils;
import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.db.GameDb;
import com.lanvavik.booster.gm.launchpad.LaunchPadActivity;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.lanvavik.booster.gm.service.GameDataLoadService;
import com.lanvavik.booster.gm.service.GameWatcherService;
import com.lib.notification.intercept.InterceptRecords;
import com.lib.notification.service.NLHandleService;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game master's start-up, its app scan and its game watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWatchTest {
    /**
     * The one game package that start() stores as shown and selected; bringToFront and the launch
     * pad test both use it.
     */
    private static final String GAME = "com.example.shooter";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in every setup, after GameDb.init, so each test reads rows through a repository
     * created for its own run.
     */
    private GameInfoRepository repository;

    @Before
    public void start() {
        // Singletons that would hold the previous test's application.
        ReflectionHelpers.setStaticField(AppScanner.class, "sInstance", null);
        ReflectionHelpers.setStaticField(com.doit.aar.applock.utils.WindowWatcher.class, "instance", null);
        GameDb.init(app);
        repository = new GameInfoRepository();
        AppSelectItem game = new AppSelectItem();
        game.packageName = GAME;
        game.selected = true;
        // Stores the single game row with show flag 1; a start within the retention period must
        // leave exactly this row.
        repository.setPkgShow(1, game);
    }

    /**
     * Stub loader that loads nothing and always reports progress 0.6, so GameMaster.start runs its
     * own start-up steps without a real load.
     */
    private static final GameMaster.Loader LOADER = new GameMaster.Loader() {
        @Override public void setListener(GameMaster.ProgressListener listener) { }
        @Override public void load(Context context) { }
        @Override public float getProgress() { return 0.6f; }
    };

    @Test
    public void startUpClearsTheGameTableOnlyAfterTheRetentionDays() {
        GameMaster.start(LOADER, app);
        // The start-up's table work runs on the background looper, so it is idled before the row
        // count is read.
        shadowOf(BackgroundLooper.getLooper()).idle();
        assertEquals(1, repository.getGameInfos().size());

        // Sets the last clean time 61 days back, beyond the retention period, so the next start
        // must empty the table.
        GameMasterPrefs.putLong(app, "sp_clean_category_db_time", System.currentTimeMillis() - Duration.ofDays(61).toMillis());
        GameMaster.start(LOADER, app);
        shadowOf(BackgroundLooper.getLooper()).idle();
        assertTrue(repository.getGameInfos().isEmpty());
        // Reads the raw preferences file to check that the clean time was rewritten to the
        // present, within 60 seconds of now.
        assertTrue(System.currentTimeMillis() - app.getSharedPreferences("booster_game_master", Context.MODE_PRIVATE).getLong("sp_clean_category_db_time", 0) < 60000);
    }

    @Test
    public void startUpStartsTheWatcherWhenNotificationsAreBlocked() {
        GameMaster.start(LOADER, app);
        // With default preferences the watcher is not started; startedServices also empties the
        // queue, so the next check sees only the second start's services.
        assertFalse(startedServices().contains(GameWatcherService.class.getName()));

        // Turns blocking on, sets one panel icon and lists a listener of this package as enabled;
        // with these stored, the second start does start the watcher.
        GameMasterPrefs.putInt(app, "key_game_block_notification", 1);
        GameMasterPrefs.putInt(app, "game_master_panel_icon_count", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x.Listener");
        GameMaster.start(LOADER, app);
        assertTrue(startedServices().contains(GameWatcherService.class.getName()));
    }

    /**
     * Registers a launcher activity named package + ".Main" with the package manager shadow, so a
     * query for ACTION_MAIN with CATEGORY_LAUNCHER returns it.
     */
    static void launcherApp(Application app, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void scanListsLauncherAppsAndQueuesTheMarking() {
        // Empties the table so the scan starts from no stored games.
        repository.dao.clearAll();
        launcherApp(app, "com.example.notes");
        // Registered as a launcher app like the others, yet the scan result must leave it out.
        launcherApp(app, "com.android.settings");
        // Drains earlier starts so the next queued intent is the one the scan request produced.
        startedServices();
        GameDataLoadService.startScan(app);
        Intent scan = shadowOf(app).getNextStartedService();

        // Runs the intent service's handler directly on the captured intent, then idles the main
        // looper so results posted back to it are delivered.
        Robolectric.buildIntentService(GameDataLoadService.class, scan).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> scanned = new ArrayList<>();
        for (AppInfo info : AppScanner.getInstance(app).appItems) {
            scanned.add(info.packageName);
        }
        assertTrue(scanned.contains("com.example.notes"));
        assertFalse(scanned.contains("com.android.settings"));
        // After scanning, the service queues another start whose action is
        // action_mark_gamecategory.
        assertEquals("action_mark_gamecategory", shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * Adds an ACTIVITY_RESUMED usage event 100 ms old for the package's Main class, advances the
     * main looper one second so delayed work due in that time runs, then drains the worker looper.
     */
    private void bringToFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowUsageStatsManager shadow = shadowOf(usage);
        shadow.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".Main")
                .setTimeStamp(System.currentTimeMillis() - 100)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(ThreadUtils.getWorkerLooper()).idle();
    }

    @Test
    public void enteringAGameBlocksNotificationsAndLeavingPostsTheNotice() throws Exception {
        GameMasterPrefs.putInt(app, "key_game_block_notification", 1);
        InterceptRecords.setInterceptedCount(app, 5);
        // Blocking is on and five interceptions are already counted before the watcher service
        // starts.
        Robolectric.buildService(GameWatcherService.class).create().startCommand(0, 1);

        bringToFront(GAME);
        // Entering the game stores mode 2 in the notification_lib preferences, resets the
        // intercepted count from 5 to 0 and starts NLHandleService.
        assertEquals(2, app.getSharedPreferences("notification_lib", Context.MODE_PRIVATE).getInt("mode", 0));
        assertEquals(0, InterceptRecords.getInterceptedCount(app));
        assertTrue(startedServices().contains(NLHandleService.class.getName()));

        NLHandleService listener = Robolectric.buildService(NLHandleService.class).create().get();
        // Two notifications are posted, the app's own under id 1 and another package's under id 7;
        // after each is handed to onNotificationPosted only the app's own remains active.
        shadowOf(listener).addActiveNotification(app.getPackageName(), 1, new Notification());
        shadowOf(listener).addActiveNotification("com.example.chat", 7, new Notification());
        for (StatusBarNotification posted : listener.getActiveNotifications()) {
            listener.onNotificationPosted(posted);
        }
        assertEquals(app.getPackageName(), listener.getActiveNotifications()[0].getPackageName());
        assertEquals(1, listener.getActiveNotifications().length);

        // Another package coming to the front means the game was left, so the mode returns to 1.
        bringToFront("com.example.notes");
        assertEquals(1, app.getSharedPreferences("notification_lib", Context.MODE_PRIVATE).getInt("mode", 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is posted off the test thread, so this waits up to five seconds of real time
        // for it.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(manager).getNotification(9002) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Inflates the notice's custom view: one blocked notification gives the text below, a
        // visible first app icon and an invisible second one.
        View notice = shadowOf(manager).getNotification(9002).contentView.apply(app, null);
        assertEquals("1 notifications were blocked while you played", ((TextView) notice.findViewById(R.id.nc_content)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_app_icon_one).getVisibility());
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.iv_app_icon_two).getVisibility());
        // Leaving the game also stops a service.
        assertFalse(shadowOf(app).getNextStoppedService() == null);
    }

    @Test
    public void launchPadShowsTheGamesAndItsSwitchStartsTheWatcher() throws Exception {
        launcherApp(app, GAME);
        // Binds an ephemeral loopback port and closes it at once, so nothing listens there; the
        // config entry written below points at that port, so any request to it fails without
        // leaving the machine.
        ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        down.close();
        try (FileOutputStream out = app.openFileOutput("remote_config.prop", Context.MODE_PRIVATE)) {
            out.write(("7HGCgJ2=http://127.0.0.1:" + down.getLocalPort() + "/\n").getBytes());
        }
        // Enables NLHandleService as a notification listener for the launch pad.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + NLHandleService.class.getName());
        LaunchPadActivity pad = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        // Waits up to ten seconds, idling the main looper each round, until the repository reports
        // full progress.
        for (long end = System.currentTimeMillis() + 10000; GameMaster.getRepository().getProgress() < 1 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GridView games = pad.findViewById(R.id.game_launch_pad_games);
        // The grid holds exactly the one stored game, whose item text is its package name.
        assertEquals(GAME, games.getAdapter().getItem(0).toString());
        assertEquals(1, games.getAdapter().getCount());
        // Drains the queue so only the switch's start is checked below.
        startedServices();

        pad.findViewById(R.id.game_launch_pad_block).performClick();
        // The click stores blocking as 1 and starts the watcher.
        assertEquals(1, GameMasterPrefs.getInt(app, "key_game_block_notification", 0));
        assertTrue(startedServices().contains(GameWatcherService.class.getName()));
    }

    /**
     * Empties the started-service queue and returns the class names joined with trailing spaces,
     * or an empty string when none were started; calling it also clears the queue for later
     * checks.
     */
    private String startedServices() {
        StringBuilder names = new StringBuilder();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            names.append(intent.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }
}
