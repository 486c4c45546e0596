/*
 * Tests the app-select row holder, the app-select screen's tap handling and the wave gauge, using
 * real layouts with native graphics. Each test gets its own plain Activity as a context. Glide and
 * AppScanner are reset before each test because they keep the application they first saw.
 * Asynchronous work, such as Glide's icon load, is awaited by sleeping and idling the main looper
 * until a deadline.
 */
package com.lanvavik.booster.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavik.booster.gm.appselect.AppSelectActivity;
import com.lanvavik.booster.gm.appselect.holder.AppItemHolder;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.launchpad.view.WaveViewByBezier;
import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game master's app row and wave gauge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewsTest {
    /**
     * A bare Activity built for each test, used as a themed context and as the source of the
     * shadowed package manager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appRowShowsTheAppItsSizeAndWhetherItIsChosen() throws Exception {
        // Inflated with a parent only for its layout params and never attached, so bind works on a
        // detached row.
        View row = LayoutInflater.from(activity).inflate(R.layout.layout_app_select_item, new FrameLayout(activity), false);
        AppItemHolder holder = new AppItemHolder(activity, row);
        PackageInfo shooter = new PackageInfo();
        shooter.packageName = "com.example.shooter";
        shooter.applicationInfo = new ApplicationInfo();
        shooter.applicationInfo.packageName = shooter.packageName;
        shooter.applicationInfo.nonLocalizedLabel = "Shooter";
        // The label and icon are registered with the package manager, so bind can find them from
        // the package name alone.
        shadowOf(activity.getPackageManager()).installPackage(shooter);
        shadowOf(activity.getPackageManager()).setApplicationIcon(shooter.packageName, new ColorDrawable(Color.RED));
        AppSelectItem item = new AppSelectItem();
        item.packageName = shooter.packageName;
        // 2048 bytes, which the row must show as Formatter.formatFileSize renders it.
        item.size = 2048;
        item.selected = true;

        holder.bind(item);
        ImageView icon = row.findViewById(R.id.id_app_select_item_icon);
        // Waits up to five seconds until the icon is no longer the default logo, which means the
        // package's own icon has arrived. The test fails at the deadline.
        for (long end = System.currentTimeMillis() + 5000; icon.getDrawable() == null || shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_default_logo; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Shooter", ((TextView) row.findViewById(R.id.id_app_select_item_title)).getText().toString());
        assertEquals(Formatter.formatFileSize(activity, 2048), ((TextView) row.findViewById(R.id.id_app_select_item_desc)).getText().toString());
        // Because selected is true, the status view must carry the ic_choose background.
        assertEquals(R.drawable.ic_choose, shadowOf(row.findViewById(R.id.id_app_select_status).getBackground()).getCreatedFromResId());
    }

    @Before
    public void freshSingletons() {
        // Both would hold the previous test's application.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(AppScanner.class, "sInstance", null);
    }

    @Test
    public void appListTapStoresTheAppAsShown() throws Exception {
        // A scan that nobody listens to does not hold back the list's own.
        AppScanner.getInstance(activity).startScan();
        shadowOf(Looper.getMainLooper()).idle();
        // The package is made a launcher app, installed with a real apk file and resolvable by a
        // launcher intent, so the list can find it and measure it.
        GameWatchTest.launcherApp(RuntimeEnvironment.getApplication(), "com.example.shooter");
        PackageInfo shooter = new PackageInfo();
        shooter.packageName = "com.example.shooter";
        shooter.applicationInfo = new ApplicationInfo();
        shooter.applicationInfo.packageName = shooter.packageName;
        File apk = File.createTempFile("shooter", ".apk");
        // A 5000-byte apk gives the size the row must display.
        Files.write(apk.toPath(), new byte[5000]);
        shooter.applicationInfo.sourceDir = apk.getPath();
        shadowOf(activity.getPackageManager()).installPackage(shooter);
        // A launcher intent limited to this package now resolves, so the screen treats shooter as
        // launchable.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(shooter.packageName), new ResolveInfo());
        AppSelectActivity list = Robolectric.buildActivity(AppSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content view holds the rows. Each row's title is compared with
        // the package name, since shooter has no label.
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("com.example.shooter".equals(((TextView) rows.getChildAt(i).findViewById(R.id.id_app_select_item_title)).getText().toString())) {
                row = rows.getChildAt(i);
            }
        }

        assertEquals(Formatter.formatFileSize(list, 5000), ((TextView) row.findViewById(R.id.id_app_select_item_desc)).getText().toString());
        // Tapping the row must store shooter as shown and switch its status to ic_choose.
        row.performClick();

        // A new repository reads the same table, so this checks that the tap was saved to the
        // database.
        assertEquals(1, new GameInfoRepository().dao.getByPackage("com.example.shooter").isShown);
        assertEquals(R.drawable.ic_choose, shadowOf(row.findViewById(R.id.id_app_select_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void waveGaugeFallsBackToTheLoadersProgress() {
        // A loader that never calls its listener and only answers 0.6 to getProgress.
        GameMaster.start(new GameMaster.Loader() {
            @Override public void setListener(GameMaster.ProgressListener listener) { }
            @Override public void load(Context context) { }
            @Override public float getProgress() { return 0.6f; }
        }, activity);
        WaveViewByBezier wave = new WaveViewByBezier(activity);
        final float[] finished = {-1};
        wave.setAnimiCallback(rate -> finished[0] = rate);

        // After three seconds of frames, the callback has been given 0 and progress reads 60,
        // which is 0.6 times 100 taken from the loader.
        wave.startAnimation(0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0f, finished[0], 0f);
        assertEquals(60, wave.progress);
    }
}
