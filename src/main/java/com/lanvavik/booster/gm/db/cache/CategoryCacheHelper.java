/*
 * Looks up which of a list of package names appear in a prebuilt database shipped in the app's
 * assets, and returns one GameInfo per match keyed by package name. queryGameInfos first makes
 * sure the on-disk copy is at least the version that DbAssetHelper.DEFAULT requires, replacing it
 * from the bundled asset otherwise. It then runs one IN query over the list and closes the
 * database.
 */
package com.lanvavik.booster.gm.db.cache;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.db.cache.asset.DbAssetHelper;
import com.lanvavik.booster.gm.db.entity.GameInfo;
import com.selritec.asset.util.AssetCopier;
import com.selritec.asset.util.FileExtractor;
import com.selritec.db.util.SqlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryCacheHelper {
    private static final boolean DEBUG = GameMaster.enabled;
    private Context context;

    public CategoryCacheHelper(Context context) {
        this.context = context;
    }

    public static Map<String, GameInfo> queryGameInfos(final List<String> pnList,
                                                       final Context context) {
        // A null or empty list returns null rather than an empty map, so callers must check for
        // null.
        if (pnList == null || pnList.size() == 0) {
            return null;
        }

        int requiredVersion;
        int installedVersion;
        File dbFile;

        // The IN clause is built from every name in the list; the boolean argument is passed
        // straight to SqlUtils.
        final String inPart = SqlUtils.buildInClause(pnList, true);
        DbAssetHelper.AssetConfig config = DbAssetHelper.DEFAULT;
        requiredVersion = config.getRequiredVersion(context);
        installedVersion = config.getInstalledVersion(context);
        dbFile = new File(config.getDirectory(context), config.fileName);
        String dbPath = null;

        // Example: installed version 3 with required version 3 and an existing file reuses that
        // file; installed version 2, or a missing file, triggers the copy below.
        if (installedVersion >= requiredVersion && dbFile.exists()) {
            dbPath = dbFile.getAbsolutePath();
        } else {
            // Outdated or missing: replace the database with the bundled copy
            File dbDirectory = dbFile.getParentFile();

            if (dbFile.exists()) {
                dbFile.delete();
            }

            if (!dbDirectory.exists()) {
                dbDirectory.mkdirs();
            }

            // If the asset copy fails, dbPath stays null and that null is passed to CacheDatabase.
            if (AssetCopier.copyAsset(context, config.assetPath, dbDirectory.getAbsolutePath())) {
                File dbTempFile = config.getTempFile(context);
                dbTempFile.delete();

                FileExtractor.extract(context, config.zipName, dbTempFile.getAbsolutePath());
                dbPath = dbFile.getAbsolutePath();
            }
        }

        CacheDatabase cacheDb = new CacheDatabase(context, dbPath);
        final String query = "SELECT * FROM p where p in (" + inPart + ")";
        List<GameInfo> infos = new ArrayList<>();
        Map<String, GameInfo> infoMap = new HashMap<>();

        try {
            Cursor cursor = cacheDb.rawQuery(query);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        GameInfo info = new GameInfo();
                        String pkg = cursor.getString(cursor.getColumnIndex("p"));
                        // Every matched row gets the same fixed values, category 1, shown 1 and
                        // runk 0; only the package name comes from the table.
                        info.category = 1;
                        info.isShown = 1;
                        info.packageName = pkg;
                        info.runk = 0;
                        infos.add(info);
                        // If a package appears in more than one row, the map keeps only the last
                        // GameInfo built for it.
                        infoMap.put(info.packageName, info);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("CategoryCacheHelper", "load db error", e);
            }
        }

        try {
            // The database is closed whether or not the query succeeded, and errors while closing
            // are ignored.
            if (cacheDb.database != null) {
                cacheDb.database.close();
            }
        } catch (Exception e) {
        }

        return infoMap;
    }
}
