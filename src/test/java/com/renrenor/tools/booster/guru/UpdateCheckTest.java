/*
 * Runs the update check end to end against a JDK HttpServer on a loopback port. Setup serves a
 * properties-style answer at /update naming a 4-byte image and a 9-byte apk on the same server.
 * updateAddress points the app at a path and clears PropReader's cached configs, and check starts
 * the lib operator and waits on the main looper for updateInfo. The tests then look at the dialog,
 * the downloaded files, the posted notice and the alarm path through CoreService.
 */
package com.renrenor.tools.booster.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cloud.config.core.PropReader;
import com.renrenor.global.utils.SharedPrefUtils;
import com.renrenor.tools.booster.guru.widget.UpdateDialog;
import com.renrenor.tools.booster.service.CoreService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import org.guru.Guru;
import org.guru.update.model.bean.UpdateInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.selrera.notify.quicken.FreshProcess;

/**
 * The update check against a server on this machine: the dialog in front, the notice in the
 * background, the download, and the update alarm's daily notice.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void start() throws IOException {
        FreshProcess.start();
        // Clears any stored answer and any dialog left from earlier, so each test starts with
        // neither.
        Guru.getInstance().core.updateManager.updateInfo = null;
        UpdateDialogHelper.dialog = null;
        Guru.setConfig(new GuruConfigBuilder(app).build());
        // Port 0 lets the system pick a free port; address() reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/update", ("update=true\nnotify=true\ntitle=Version 2\ndescription=Faster cleaning\n"
                + "image=" + address("/banner.png") + "\nfile=" + address("/plain-2.apk") + "\n").getBytes());
        // The image body is 4 bytes and the apk body "apk bytes" is 9, matching the length checks
        // below.
        serve("/banner.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        serve("/plain-2.apk", "apk bytes".getBytes());
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Every request to the path gets status 200 with the body's exact length and the fixed body;
     * paths never registered get the server's own 404.
     */
    private void serve(String path, final byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Points the app's update address at the server, as a config update does. */
    private void updateAddress(String address) throws IOException {
        // Overwrites the address file, then clears PropReader's cached configs so the new address
        // is read rather than an old cached one.
        try (FileOutputStream out = app.openFileOutput("common_prop.prop", Context.MODE_PRIVATE)) {
            out.write(("booster.address=" + address).getBytes());
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PropReader.class, "configs")).clear();
    }

    /** Runs one update check and waits for its answer on the main thread. */
    private UpdateInfo check() throws InterruptedException {
        // Cleared first, so the loop waits for this check's own answer and not an earlier one.
        Guru.getInstance().core.updateManager.updateInfo = null;
        new BoosterGuruLibOperator(app, new GuruReporter(app), new GuruCallback(app)).start();
        // Waits up to ten seconds, idling the main looper each round, where the answer is
        // delivered.
        for (long end = System.currentTimeMillis() + 10000; Guru.getInstance().core.updateManager.updateInfo == null; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Guru.getInstance().core.updateManager.updateInfo;
    }

    private Notification notice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first active notification, or null when none is posted.
        return manager.getActiveNotifications().length == 0 ? null : manager.getActiveNotifications()[0].getNotification();
    }

    @Test
    public void updateFromTheServerShowsTheDialogInFrontTheNoticeBehindAndDownloads() throws Exception {
        updateAddress(address("/update"));

        UpdateInfo update = check();
        assertTrue(update.hasUpdate());
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2", dialog.titleView.getText().toString());
        assertEquals("Faster cleaning", dialog.messageView.getText().toString());
        // The image named in the answer was downloaded in full: 4 bytes.
        assertEquals(4, new File(update.imagePath).length());

        // External storage is marked mounted so the download can write to the external files
        // directory; the loop then waits until all 9 bytes are there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog.downloadButton.performClick();
        File apk = new File(app.getExternalFilesDir(null), "plain-2.apk");
        for (long end = System.currentTimeMillis() + 10000; apk.length() != 9; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }

        // With another app in front, the check posts the notice instead.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        // With an empty process list the app is not seen in front, so the same answer is posted as
        // a notice instead of a dialog.
        check();
        assertEquals("Version 2", notice().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Faster cleaning", notice().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void noServerNoReplyOrNoUpdateShowsNothing() throws Exception {
        // /missing was never registered and gets a 404; after the server stops, the connection
        // fails; both give no update, no dialog and no notice.
        updateAddress(address("/missing"));
        assertFalse(check().hasUpdate());
        server.stop(0);
        assertFalse(check().hasUpdate());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(notice());
    }

    @Test
    public void updateAlarmOffersTheWaitingUpdateAsANoticeADayLater() throws IOException {
        // The alarm's check answers later and, with the app in front, as a dialog.
        updateAddress(address("/update"));
        UpdateInfo waiting = new UpdateInfo(true, true);
        waiting.title = "Version 2";
        // A waiting update titled Version 2 and an operator are put in place before the alarm
        // runs.
        Guru.getInstance().core.updateManager.updateInfo = waiting;
        Guru.getInstance().operator = new BoosterGuruLibOperator(app, new GuruReporter(app), new GuruCallback(app));
        Intent alarm = new Intent(app, CoreService.class).setAction("com.guardian.security.pro.SND_ACTIVE");

        Robolectric.buildService(CoreService.class, alarm).create().startCommand(0, 1);
        // The first alarm posts no notice; once the last-notice time is set 25 hours back, the
        // second one posts it.
        assertNull(notice());
        SharedPrefUtils.putLong(app, "sp_key_last_show_u_n_tmps", System.currentTimeMillis() - 25 * 3600 * 1000L);
        Robolectric.buildService(CoreService.class, alarm).create().startCommand(0, 2);
        assertEquals("Version 2", notice().extras.getString(Notification.EXTRA_TITLE));
    }
}
