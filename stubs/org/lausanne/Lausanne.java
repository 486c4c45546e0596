package org.lausanne;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Stand-in for the app-signature SDK. It reports the SHA-1 of the running app's signing
 * certificate as the PackageManager gives it.
 */
public final class Lausanne {
    private static final Lausanne INSTANCE = new Lausanne();
    private Context context;

    private Lausanne() {
    }

    /**
     * Keeps the application context for later look-ups.
     */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Lausanne getInstance() {
        return INSTANCE;
    }

    /**
     * SHA-1 of the app's first signing certificate, or an empty array when it cannot be had. Before
     * init the current application is used.
     */
    @SuppressWarnings("deprecation")
    public byte[] getSignatureHash() {
        Context ctx = context != null ? context : ActivityThread.currentApplication();
        if (ctx == null) {
            return new byte[0];
        }
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return new byte[0];
            }
            return MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
