/*
 * Device helpers: ROM detection flags read once at class load through the getprop command,
 * dp-to-pixel conversion, a rounded TextView background selector, screen size, app name and icon
 * lookups, and a thousand-based unit conversion. The flags and the rest are independent; only the
 * flags share getSystemProperty.
 */
package org.selrera.notify.quicken.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Locale;

public final class DeviceUtils {
    /**
     * Each flag starts a getprop process during class initialization; a flag is true when that
     * property prints a non-empty first line.
     */
    public static final boolean isEmui = !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    public static final boolean isMiui = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    public static final boolean isFlyme;

    static {
        // Assigned in this block because the value must be checked for null before lower-casing; a
        // display id that contains "flyme" in any letter case counts.
        String val = getSystemProperty("ro.build.display.id");
        isFlyme = !TextUtils.isEmpty(val) && val.toLowerCase().contains("flyme");
    }

    /**
     * Adds 0.5 before truncating so positive results round to nearest: 3dp at density 1.5 is 4.5 +
     * 0.5 = 5 px, where plain truncation would give 4.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Builds a selector whose unpressed and pressed drawables both use normalColor, a 30dp corner
     * radius and a 15x30dp size, e.g. at density 2 a 60 px radius and 30x60 px. It is applied only
     * when the view is a TextView, buttons included; otherwise, or if anything throws, the
     * background stays as it was.
     */
    public static void applyPressedBackground(View view, int normalColor) {
        try {
            float density = view.getContext().getResources().getDisplayMetrics().density;
            float corner = density * 30;
            float dpWidth = density * 15;
            float dpHeight = density * 15 * 2;
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(normalColor);
            normal.setCornerRadius(corner);
            normal.setSize((int) dpWidth, (int) dpHeight);
            GradientDrawable pressed = new GradientDrawable();
            pressed.setColor(normalColor);
            pressed.setCornerRadius(corner);
            pressed.setSize((int) dpWidth, (int) dpHeight);

            StateListDrawable selector = new StateListDrawable();
            // A negative attribute id means the state must be absent, so this entry matches
            // whenever the view is not pressed; StateListDrawable uses the first entry that
            // matches.
            selector.addState(new int[]{ -android.R.attr.state_pressed }, normal);
            selector.addState(new int[]{ android.R.attr.state_pressed }, pressed);
            if (view instanceof TextView) {
                view.setBackgroundDrawable(selector);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the label the package manager resolves for this app's own ApplicationInfo.
     */
    public static CharSequence getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(context.getApplicationInfo());
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics; getScreenWidth below does
     * the same for width.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Divides by 1000, not 1024, and rounds to two decimals through formatting with a plain dot
     * and no grouping, e.g. 1234.5 gives 1.23. If formatting fails, the result is 0.
     */
    public static float toKiloUnit(float b) {
        float kb = b / 1000f;
        float result;
        try {
            NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(2);
            result = Float.parseFloat(format.format(kb));
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Runs getprop with the property name and returns the first line it prints. The result is null
     * when the command fails with IOException or prints nothing, so callers test with
     * TextUtils.isEmpty to cover both null and empty. The reader is closed in finally whether
     * reading worked or not.
     */
    private static String getSystemProperty(String property) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process process = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException ex) {
            line = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * Prints the stack trace and returns null when no package with that name is installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable appIcon = null;
        try {
            PackageManager manager = context.getPackageManager();
            appIcon = manager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appIcon;
    }
}
