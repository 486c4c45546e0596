/*
 * Describes the bundled category database through one AssetConfig: the name it is installed under
 * in the app's databases folder, a temp file beside it, and the version the build expects compared
 * with the one on disk. The version check opens the file read-only and does not change it.
 */
package com.lanvavik.booster.gm.db.cache.asset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Where the category cache database that ships zipped in the app's assets is installed, and which
 * version it has.
 */
public final class DbAssetHelper {
    /**
     * The asset and zip name are the same string, so assetPath equals zipName; the expected
     * version is 1.
     */
    public static final AssetConfig DEFAULT = new AssetConfig("game_category.zip", "game_category.db", 1);

    public static final class AssetConfig {
        public final String assetPath;
        public final String zipName;
        public final String fileName;
        private final int version;

        AssetConfig(String zipName, String fileName, int version) {
            this.assetPath = zipName;
            this.zipName = zipName;
            this.fileName = fileName;
            this.version = version;
        }

        public File getDirectory(Context context) {
            // The folder where Context.getDatabasePath places named databases.
            return context.getDatabasePath(fileName).getParentFile();
        }

        public File getTempFile(Context context) {
            // Sits next to the real file, for example game_category.db.tmp for DEFAULT.
            return new File(getDirectory(context), fileName + ".tmp");
        }

        /** The version of the database bundled with this build. */
        public int getRequiredVersion(Context context) {
            // The context is not used; DEFAULT yields 1.
            return version;
        }

        /** The installed database's user_version; 0 when none is installed or it cannot be read. */
        public int getInstalledVersion(Context context) {
            File file = new File(getDirectory(context), fileName);
            if (!file.exists()) {
                return 0;
            }
            try {
                // Any failure to open, such as a corrupt file, lands in the catch and reads as 0,
                // the same as a missing file.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    return db.getVersion();
                } finally {
                    // Closed in finally, so the handle is released even if reading the version
                    // throws.
                    db.close();
                }
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }
}
