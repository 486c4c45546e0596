package org.selrera.notify.quicken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrera.notify.R;
import org.selrera.notify.quicken.scheduler.NotifyDispatcher;
import org.selrera.notify.scene.SceneDispatcher;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NotifyPassTest {
    @Test
    public void screenOnPostsTheMemoryAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = app.openFileOutput("notify_scene_clean.prop", Context.MODE_PRIVATE)) {
            out.write("notify.scene.clean.boost.chance=0123456789\n".getBytes());
        }
        SceneDispatcher.dispatchScene(app, "notify_scene_clean.prop");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L * 1024 * 1024;
        memory.availMem = 200L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        NotifyDispatcher.init(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(111002);
        assertEquals(app.getString(R.string.notify_scene_booster_title), notification.tickerText);
        View content = notification.contentView.apply(app, null);
        assertEquals(app.getString(R.string.notify_scene_booster_summary),
                ((TextView) content.findViewById(R.id.clean_notify_summary)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.clean_notify_button).getVisibility());
    }
}
