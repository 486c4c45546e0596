/*
 * Exercises the notification pass end to end under Robolectric: config() writes a scene's property
 * file and has SceneDispatcher load it, memory() fakes the ActivityManager's totals, and
 * screenOn() sends the screen-on broadcast and idles the main looper so the whole pass runs. The
 * pass stores its check and show times in preferences, and elapse() rewinds those times instead of
 * moving the clock, letting a test step past the throttle between passes. start() leaves half of
 * 4096 MB free before FreshProcess resets the singletons and clock, so tests that want an alert
 * lower the free memory themselves.
 */
package org.selrera.notify.quicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrera.notify.R;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.loader.TimeNativeLoader;
import org.selrera.notify.quicken.notify.PrefsHelper;
import org.selrera.notify.quicken.scene.BoosterScene;
import org.selrera.notify.quicken.scene.DefaultTimeScene;
import org.selrera.notify.quicken.scene.TimeScene;
import org.selrera.notify.quicken.scheduler.NotifyDispatcher;
import org.selrera.notify.quicken.util.TimeUtils;
import org.selrera.notify.scene.SceneDispatcher;

/**
 * The notification pass, from screen-on to a posted notification, and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyPassTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void start() {
        memory(4096, 2048);
        FreshProcess.start();
    }

    /**
     * Takes megabytes and stores bytes: 4096 MB becomes 4,294,967,296 bytes total.
     */
    private void memory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMb * 1024 * 1024;
        memory.availMem = availableMb * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Replaces the named file in the app's private storage, then tells SceneDispatcher that file
     * changed so its config reloads.
     */
    private void config(String name, String properties) throws IOException {
        try (FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(properties.getBytes());
        }
        SceneDispatcher.dispatchScene(app, name);
    }

    private void screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The pass runs on the main looper, so the test idles it before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the stored check, show and scene times the given minutes into the past. */
    private void elapse(int minutes) {
        for (String key : new String[] {"sp_key_last_check_time", "sp_key_last_show_time",
                "sp_key_notify_scene_clean_show_time", "sp_key_notify_scene_time_show_time"}) {
            long time = PrefsHelper.loadLong(app, key);
            // Only stored times move; a time of 0 stays 0.
            if (time > 0) {
                // The L keeps the product in long arithmetic; 61 minutes moves a time back
                // 3,660,000 ms.
                PrefsHelper.saveLong(app, key, time - minutes * 60000L);
            }
        }
    }

    @Test
    public void screenOnPostsTheMemoryAlert() throws Exception {
        config("notify_scene_clean.prop", "notify.scene.clean.boost.chance=0123456789\nnotify.config.button.style=1\n");
        // 200 of 4096 MB free, low enough for the memory alert.
        memory(4096, 200);

        screenOn();

        Notification notification = shadowOf(manager).getNotification(111002);
        assertEquals(app.getString(R.string.notify_scene_booster_title), notification.tickerText);
        // Inflates the remote views so the test can read the laid-out text and visibility.
        View content = notification.contentView.apply(app, null);
        assertEquals(app.getString(R.string.notify_scene_booster_summary),
                ((TextView) content.findViewById(R.id.clean_notify_summary)).getText().toString());
        // The clean scene's button style 1 shows the icon instead of the button.
        assertEquals(View.GONE, content.findViewById(R.id.clean_notify_button).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.notify_right_icon).getVisibility());
    }

    @Test
    public void configFileUpdateReachesItsConfigAndLoaders() throws Exception {
        // Creates the config instance first so the update below has one to reach.
        NotifyConfig.getInstance(app);
        config("notify_config.prop", "notify.config.setting.enable=1\n");
        assertTrue(app.getSharedPreferences("notify_quicken_shared_prefs", Context.MODE_PRIVATE).getBoolean("sp_key_notify_config_ui_show_enable", false));

        // Kept from before the time scene update, to compare with after it.
        TimeNativeLoader loader = TimeNativeLoader.getInstance(app);
        assertEquals(0, TimeSceneConfig.getInstance(app).getButtonStyle());

        config("notify_scene_time.prop", "notify.scene.time.button.style=1\n");

        assertEquals(1, TimeSceneConfig.getInstance(app).getButtonStyle());
        // The update replaced the loader singleton rather than keeping the old one.
        assertNotSame(loader, TimeNativeLoader.getInstance(app));
    }

    @Test
    public void throttleHoldsBackPassesTooSoonAfterACheckOrAShow() throws Exception {
        config("notify_scene_clean.prop", "notify.scene.clean.boost.chance=0123456789\n");
        memory(4096, 200);
        screenOn();
        // Clears the posted alert so the counts below come only from later passes.
        manager.cancelAll();

        // Right after that show, and again six minutes on, the pass posts nothing.
        screenOn();
        elapse(6);
        screenOn();
        assertEquals(0, manager.getActiveNotifications().length);

        // 61 more minutes, 67 since the show, and the pass posts again.
        elapse(61);
        screenOn();
        assertEquals(1, manager.getActiveNotifications().length);
    }

    @Test
    public void dayLimitStopsThePass() {
        memory(4096, 200);
        // The last show 21 minutes back, with 11 shows counted for it.
        long lastShow = System.currentTimeMillis() - Duration.ofMinutes(21).toMillis();
        PrefsHelper.saveLong(app, "sp_key_last_show_time", lastShow);
        PrefsHelper.saveInt(app, "sp_key_notify_clean_show_count", 11);
        // The device's date is the last show's, so that show counts for today.
        SystemClock.setCurrentTimeMillis(lastShow);

        screenOn();

        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void scenesSortDisabledLastThenByPriority() throws Exception {
        // With clean at 1, time at 3 and default at 5, the sorted list puts time first, then the
        // booster scene, then the default time scene.
        config("notify_config.prop", "notify.config.scene.priority=clean:1;time:3;default:5\n");

        screenOn();

        assertTrue(NotifyDispatcher.scenes.get(0) instanceof TimeScene);
        assertTrue(NotifyDispatcher.scenes.get(1) instanceof BoosterScene);
        assertTrue(NotifyDispatcher.scenes.get(2) instanceof DefaultTimeScene);
    }

    @Test
    public void timeSceneShowsOnlyInsideItsWindow() throws Exception {
        // Waits out the minute 23:59 so the window ending at 23:59 below still holds the current
        // time.
        while (TimeUtils.getCurrentTime().equals("23:59")) {
            Thread.sleep(1000);
        }
        config("notify_scene_time.prop", "notify.scene.time.show.time=00:00,00:00;00:00\n");
        // The first list has only zero-length windows at 00:00, so nothing shows.
        screenOn();
        assertEquals(0, manager.getActiveNotifications().length);

        // Steps past the throttle left by the previous pass.
        elapse(6);
        config("notify_scene_time.prop", "notify.scene.time.show.time=00:00,00:00;00:00,23:59\n");
        screenOn();
        Notification notification = shadowOf(manager).getNotification(111005);
        assertEquals(app.getString(R.string.notify_scene_time_title), notification.tickerText);
    }

    @Test
    public void cleanSceneReportsFreeableMemoryAsReleaseOrCloseApps() throws Exception {
        // Time scene off so only the clean scene can post.
        config("notify_scene_time.prop", "notify.scene.time.enable=0\n");
        config("notify_scene_clean.prop", "notify.scene.clean.boost.chance=x\n");
        // The first pass only clears processes and keeps the used memory as the baseline.
        screenOn();
        shadowOf(Looper.getMainLooper()).idle();
        // The baseline is used memory in KB: 4096 - 2048 = 2048 MB, and 2048 * 1024 = 2,097,152
        // KB.
        assertEquals(2048L * 1024, PrefsHelper.loadLong(app, "sp_key_mobine_no_free_data_size"));
        assertEquals(0, manager.getActiveNotifications().length);

        // Free memory drops to 1024 MB, so used memory grows from 2048 to 3072 MB and the alert
        // reports the 1024 MB difference.
        memory(4096, 1024);
        elapse(6);
        screenOn();
        Notification release = shadowOf(manager).getNotification(111003);
        assertEquals(app.getString(R.string.notify_scene_release) + " 1024.0M", release.tickerText);

        manager.cancelAll();
        // Steps past the throttle left by the release notification.
        elapse(61);
        config("notify_scene_clean.prop", "notify.scene.clean.boost.chance=0123456789\n");
        screenOn();
        shadowOf(Looper.getMainLooper()).idle();
        Notification closeApps = shadowOf(manager).getNotification(111004);
        assertEquals(app.getString(R.string.notify_scene_booster_title), closeApps.tickerText);
    }
}
