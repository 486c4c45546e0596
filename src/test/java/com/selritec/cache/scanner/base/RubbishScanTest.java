/*
 * Drives the junk scan screen under Robolectric against files written to the emulated external
 * storage, then checks the groups it reports, what the clean button passes to the progress screen
 * and which files the clean removes. scan() pumps the worker looper and the main looper until the
 * screen either shows its selected size or finishes. byType() indexes the resulting groups by
 * type, and run() advances the main looper's clock. Every test depends on start() first wiping the
 * ScanManager and SysCacheHelper singletons and the record of uncleaned groups, since kept results
 * would otherwise carry over between tests.
 */
package com.selritec.cache.scanner.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.android.commonlib.util.WorkerThread;
import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;
import com.selritec.cache.scanner.ScanManager;
import com.selritec.cache.sys.helper.SysCacheHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The junk scan and clean screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RubbishScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in start() only after the storage state is mounted; it is the root under which junk()
     * writes every file.
     */
    private File storage;

    @Before
    public void start() {
        // Robolectric keeps static fields from test to test; on a device each would be a new process.
        ReflectionHelpers.setStaticField(ScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SysCacheHelper.class, "instance", null);
        // Also drops any record of groups a clean left behind, which the next scan would otherwise
        // deliver instead of scanning those groups again.
        ScanManager.clearUncleanedGroups(app);
        // Granted so the scan may read the external storage where junk() writes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes size zero bytes at path under storage, creating missing folders, so the file's length
     * is exactly size; the tests compare group sizes against these lengths, e.g. the 100-byte
     * a.tmp gives a group size of 100.
     */
    private File junk(String path, int size) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper and the scan's worker until the screen shows its clean button. */
    private RubbishScanningActivity scan() throws Exception {
        RubbishScanningActivity screen = Robolectric.buildActivity(RubbishScanningActivity.class).setup().get();
        // Stops when the screen finishes (nothing found) or shows its selected size, and the
        // assertion fails the test after ten seconds of real time. Each turn idles the worker,
        // advances the main clock 100 ms and sleeps briefly so threads outside the loopers can
        // progress.
        for (long end = System.currentTimeMillis() + 10000; !screen.isFinishing() && screen.selectedSizeText.getVisibility() != View.VISIBLE; ) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(WorkerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return screen;
    }

    /**
     * With two groups of one type, the later one wins.
     */
    private static Map<Integer, JunkGroup> byType(RubbishScanningActivity screen) {
        Map<Integer, JunkGroup> groups = new HashMap<>();
        for (JunkGroup group : screen.groups) {
            groups.put(group.type, group);
        }
        return groups;
    }

    /**
     * Advances the main looper's clock in 100 ms steps, ten per second, so run(10) takes 100 steps
     * and timed posts fire in order rather than in one jump.
     */
    private void run(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void scanFindsTheJunkAndCleaningRemovesTheChosenFiles() throws Exception {
        File tmp = junk("Download/a.tmp", 100);
        File log = junk("logs/b.log", 200);
        File apk = junk("Download/c.apk", 300);
        junk("Android/data/" + app.getPackageName() + "/cache/d.bin", 400);
        junk("adcache/e.dat", 50);

        RubbishScanningActivity screen = scan();
        Map<Integer, JunkGroup> groups = byType(screen);
        // Five files in five places give five groups; the fifth, type 110, holds the 300-byte apk,
        // and its item starts unchecked.
        assertEquals(5, groups.size());
        assertEquals(100, groups.get(101).size);
        assertEquals(200, groups.get(105).size);
        assertEquals(400, groups.get(109).size);
        assertEquals(50, groups.get(103).size);
        assertFalse(groups.get(110).items.get(0).isChecked());

        screen.cleanButton.performClick();
        // Ten seconds let the clean run its row animations and start the progress screen.
        run(10);
        Intent progress = shadowOf(app).getNextStartedActivity();
        assertEquals(RubbishCleanProgressActivity.class.getName(), progress.getComponent().getClassName());
        // 750 is 100 + 200 + 400 + 50, every file except the unchecked 300-byte apk.
        assertEquals(750, progress.getLongExtra("junk_size", -1));
        assertTrue(screen.isFinishing());

        // The progress screen deletes off the main looper, so the loop polls real time for up to
        // five seconds.
        Robolectric.buildActivity(RubbishCleanProgressActivity.class, progress).setup();
        for (long end = System.currentTimeMillis() + 5000; tmp.exists() || log.exists(); ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The unchecked apk survives the clean.
        assertTrue(apk.exists());
    }

    @Test
    public void backDuringTheCleanLeavesWithoutOpeningTheProgressScreen() throws Exception {
        // Ten rows keep the removal animation running long enough to press back in the middle of
        // it.
        for (int i = 0; i < 10; i++) {
            junk("Download/" + i + ".tmp", 100);
        }
        RubbishScanningActivity screen = scan();
        // Frames come as the clock runs, so the animations take their time.
        ShadowChoreographer.setPaused(true);
        screen.cleanButton.performClick();
        // Back while the last rows shrink away.
        for (long end = System.currentTimeMillis() + 10000; !screen.listHandler.hasMessages(1003); ) {
            assertTrue(System.currentTimeMillis() < end);
            // 16 ms per step, about one frame, so the removal runs frame by frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        screen.onBackPressed();
        run(10);

        // Drains every started intent, so a progress screen started before or after back fails the
        // test.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(RubbishCleanProgressActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void emptyResultsRemoveTheirGroupsAndThenTheScreenMovesOn() throws Exception {
        // No files were written, so scan() returns through its isFinishing() exit.
        RubbishScanningActivity screen = scan();

        assertTrue(screen.groups.isEmpty());
        assertTrue(screen.isFinishing());
        // With nothing found, the screen moves on at once and reports zero bytes.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getLongExtra("junk_size", -1));
    }

    @Test
    public void aFileMatchingLinesOfTwoScansIsCountedOnceByItsFirstLine() throws Exception {
        // Each file matches the rules of two groups; the asserts show it counted once, the 100
        // bytes in 102 and the 200 bytes in 109, and the group count of two shows no second copy.
        junk("browser/cache/session.tmp", 100);
        junk("Android/data/" + app.getPackageName() + "/cache/debug.log", 200);

        Map<Integer, JunkGroup> groups = byType(scan());
        assertEquals(100, groups.get(102).size);
        assertEquals(200, groups.get(109).size);
        assertEquals(2, groups.size());
    }

    @Test
    public void groupsLeftByACleanComeFromTheRecordAndTheOthersAreScannedAgain() throws Exception {
        File left = junk("Download/left.tmp", 100);
        junk("logs/other.log", 200);
        // A record as a clean would leave it: the fourth default group holding left.tmp, which
        // exists, and gone.tmp, which was never written.
        JunkGroup temporary = JunkGroup.createDefaultGroups(app).get(3);
        temporary.items = new ArrayList<>();
        for (String path : new String[] {left.getPath(), new File(storage, "Download/gone.tmp").getPath()}) {
            JunkItem item = new JunkItem();
            item.type = 101;
            item.paths.add(path);
            temporary.items.add(item);
        }
        ScanManager.setUncleanedGroups(Collections.singletonList(temporary));

        RubbishScanningActivity screen = scan();

        JunkGroup rescanned = byType(screen).get(101);
        // The missing gone.tmp is dropped, leaving one item of 100 bytes.
        assertEquals(1, rescanned.items.size());
        assertEquals(100, rescanned.size);
        // The log group was not in the record, so its 200 bytes come from a fresh scan.
        assertEquals(200, byType(screen).get(105).size);
        for (JunkGroup group : screen.groups) {
            assertEquals(JunkGroup.SCANNED, group.scanStatus);
        }
        // Delivering the record consumes it.
        assertNull(ScanManager.getUncleanedGroups());
    }

    private static ActivityManager.RunningAppProcessInfo background(String packageName) {
        // A background process of cached importance for the package, with pid 0.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 0, new String[] {packageName});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return process;
    }

    @Test
    public void aKeptVisitListsOnlyTheAppsStillRunning() throws Exception {
        ActivityManager am = app.getSystemService(ActivityManager.class);
        shadowOf(am).setProcesses(Arrays.asList(background("com.example.a"), background("com.example.b")));
        // The first visit sees a and b running, and its result is kept.
        scan();
        shadowOf(am).setProcesses(Collections.singletonList(background("com.example.a")));

        // The kept visit is checked against the current process list, so b, no longer running, is
        // gone.
        JunkGroup memory = byType(scan()).get(104);
        assertEquals(1, memory.items.size());
        assertEquals("com.example.a", memory.items.get(0).packageName);
    }

    @Test
    public void keptResultsAreDeliveredWithoutScanningAgain() throws Exception {
        File tmp = junk("Download/a.tmp", 100);
        scan();
        // Deleting the file after the first scan shows whether the second scan reads the disk at
        // all.
        tmp.delete();

        // Still 100: kept results come back without scanning again.
        assertEquals(100, byType(scan()).get(101).size);

        // prepareClean() drops the kept results, so the next scan reads the disk again and no
        // longer finds the deleted a.tmp.
        ScanManager.prepareClean();
        junk("logs/b.log", 200);
        assertNull(byType(scan()).get(101));
    }
}
