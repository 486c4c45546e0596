/*
 * Streams one asset into a folder in 8 KB chunks and reports success as a boolean instead of
 * throwing.
 */
package com.selritec.asset.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file bundled in the app's assets to a folder.
 */
public final class AssetCopier {
    /**
     * Copies the asset into the folder under its own file name; false when it cannot be read or
     * written.
     */
    public static boolean copyAsset(Context context, String assetPath, String directory) {
        // Only the asset's last name part is kept: for example data/a.db lands as directory/a.db,
        // overwriting any file already there.
        File target = new File(directory, new File(assetPath).getName());
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Removes a partly written copy; a missing directory also lands here, because opening
            // the output stream throws.
            target.delete();
            return false;
        }
    }
}
