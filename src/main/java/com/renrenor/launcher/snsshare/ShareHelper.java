/*
 * Builds ACTION_SEND intents for a message, a subject and an optional image URI, and starts them
 * either in a chosen package or through the system chooser. getShareTargets queries the apps that
 * accept the same MIME type that the send intents will carry.
 */
package com.renrenor.launcher.snsshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Shares a message, with an optional subject and image, to the apps that take ACTION_SEND.
 */
public final class ShareHelper {
    /**
     * The apps that take a shared text, or a shared image when the wallpaper is shared.
     */
    public static List<ResolveInfo> getShareTargets(Context context, boolean wallpaper) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(wallpaper ? "image/*" : "text/plain");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    private static Intent buildIntent(String message, String subject, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(uri != null ? "image/*" : "text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // NEW_TASK lets the intent start from a non-Activity context such as the application.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void shareToPackage(Context context, String packageName, String message, String subject, Uri uri) {
        // setPackage limits the intent to that package; if the package has no matching activity,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(buildIntent(message, subject, uri).setPackage(packageName));
    }

    /**
     * Lets the system chooser pick the app.
     */
    public static void shareDefault(Context context, String message, String subject, Uri uri) {
        // The chooser intent is a new intent that does not inherit the inner intent's flags, so it
        // needs NEW_TASK of its own; the null title leaves the system's default chooser title.
        context.startActivity(Intent.createChooser(buildIntent(message, subject, uri), null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
