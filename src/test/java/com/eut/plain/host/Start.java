/*
 * run() builds one Intent from the system properties, and open() turns it into a running activity
 * through Robolectric. follow() then drains every further activity the app started, and print()
 * walks the final view tree. The paused choreographer and the synced clock are set before anything
 * starts, so every later looper run advances frames and time together. runLooper is called after
 * each step that may post work, so broadcasts, taps and screen setup finish before the next step
 * reads the result.
 */
package com.eut.plain.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Plays the Android host: the app's Application starts from the manifest, then, as a device and
 * its user would, it opens the launcher activity, or else sends the system broadcast -Dbroadcast,
 * taps the posted notification -Dtap (an id), starts the screen -Dscreen (a class name, with -Dextras=key=int:1,key=long:2,key=text)
 * or else the one the app started last, runs the main looper -Dseconds on each screen, taps the
 * views -Dclick (id names, comma separated) and follows each screen started on the way. It prints
 * the notifications and the last screen's visible views, and saves that screen as -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // Runs the test class through JUnit so the tool can start from a plain main. The exit code
        // is 0 only when run() passed.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * -Dseconds may be fractional: 1.5 gives 1500 ms. A value that is not a number makes the field
     * initializer throw.
     */
    private final Duration wait = Duration.ofMillis((long) (Double.parseDouble(System.getProperty("seconds", "1")) * 1000));

    @Test
    public void run() throws Exception {
        // Frames come only as the clock runs, so animations take their real time; the framework's
        // clock, which starts in 1970, follows the wall clock that the app reads.
        ShadowChoreographer.setPaused(true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        if (System.getProperty("broadcast") != null) {
            app.sendBroadcast(new Intent(System.getProperty("broadcast")));
            // Lets the receiver's work, and anything it posts, finish before the notifications are
            // read.
            runLooper();
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every active notification is printed with its custom view, if it has one. Only the one
        // whose id equals -Dtap is fired, by sending its content PendingIntent.
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            System.out.println("notification " + posted.getId() + " \"" + posted.getNotification().tickerText + "\"");
            if (posted.getNotification().contentView != null) {
                print(posted.getNotification().contentView.apply(app, null), "  ");
            }
            if (String.valueOf(posted.getId()).equals(System.getProperty("tap"))) {
                posted.getNotification().contentIntent.send();
                runLooper();
            }
        }
        // Takes whatever activity the broadcast or the tap started, so that screen is opened when
        // -Dscreen is absent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (System.getProperty("screen") != null) {
            intent = new Intent(app, Class.forName(System.getProperty("screen")));
            // With -Dextras=n=int:1,m=long:2,t=text, n gets Integer 1, m gets Long 2 and t gets
            // the String "text". An entry with no '=' is skipped, and the limit of 2 keeps any
            // further '=' inside the value.
            for (String extra : System.getProperty("extras", "").split(",")) {
                String[] pair = extra.split("=", 2);
                if (pair.length < 2) {
                    continue;
                }
                if (pair[1].startsWith("int:")) {
                    intent.putExtra(pair[0], Integer.parseInt(pair[1].substring(4)));
                } else if (pair[1].startsWith("long:")) {
                    intent.putExtra(pair[0], Long.parseLong(pair[1].substring(5)));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
        }
        if (System.getProperty("broadcast") == null && System.getProperty("tap") == null && System.getProperty("screen") == null) {
            // The icon's tap: the launcher activity of the manifest.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        // This is null when a broadcast or tap started no activity; the run then ends after
        // printing the notifications, with no screen or picture.
        if (intent == null) {
            return;
        }
        Activity activity = open(intent);
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isEmpty()) {
                System.out.println("tap " + id);
                // Id names are looked up as resources of the app package. An unknown name resolves
                // to 0, findViewById returns null, and the test fails here.
                activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                runLooper();
                // A tap that starts a new screen moves the remaining taps onto that screen.
                activity = follow(activity);
            }
        }
        // Picks up screens started while the first screen opened, or by the last tap, so the
        // printed screen is the newest one.
        activity = follow(activity);
        View root = activity.getWindow().getDecorView();
        // Measures and lays the window out at a fixed 480 by 800 pixels, so the printed tree and
        // the picture are the same on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is closed even if compress fails. PNG is lossless, so the quality value of 100
        // has no effect.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Prints the class name and any extras before building, so the log lists screens in the
        // order they were opened.
        System.out.println("screen " + intent.getComponent().getClassName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() moves the activity through create, start, post-create, resume and visible. The
        // looper run then lets its posted work and animations run for -Dseconds.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        runLooper();
        return activity;
    }

    /** Runs the main looper for -Dseconds, one 16 ms frame at a time. */
    private void runLooper() {
        // With 1000 ms this makes 63 steps of 16 ms, 1008 ms in all, because the last step starts
        // at 992. Each step lets the paused choreographer deliver one frame.
        for (long ms = 0; ms < wait.toMillis(); ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Opens, one after another, the screens started so far; answers the last one. */
    private Activity follow(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes each intent as it returns it, so a screen is opened once
        // and the loop ends when the queue is empty.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            activity = open(next);
        }
        return activity;
    }

    private void print(View view, String indent) {
        // Views that are gone or invisible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the application's own resource package, are printed as
        // #name. Framework ids and generated ids, whose top byte differs, print nothing.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + app.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
