package e.af;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the locker library's menu store: it keeps the text of locker_menu.json from the
 * app's files folder, or null when there is no such file.
 */
public final class e_2 {
    private static final String FILE_NAME = "locker_menu.json";
    private static boolean loaded;
    private static String menu;

    private e_2() {
    }

    /**
     * Reads the menu file unless it was read already.
     */
    public static void a(Context context) {
        a(context, false);
    }

    /**
     * Reads the menu file, again when reload is true.
     */
    public static synchronized void a(Context context, boolean reload) {
        if (loaded && !reload) {
            return;
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            menu = out.toString("UTF-8");
        } catch (IOException e) {
            menu = null;
        }
        loaded = true;
    }
}
