/*
 * Works entirely inside one folder, the temporary file's parent, and extracts at most one entry;
 * the zip is deleted whatever the outcome.
 */
package com.selritec.asset.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file that lies in the folder of its destination.
 */
public final class FileExtractor {
    /**
     * Writes the zip's first entry to the temporary file, then renames it to the entry's name in
     * the same folder and deletes the zip; false when that fails.
     */
    public static boolean extract(Context context, String zipName, String tempPath) {
        File temp = new File(tempPath);
        // For example tempPath /d/x.tmp and zipName p.zip read /d/p.zip, write /d/x.tmp and rename
        // it to the entry's base name inside /d.
        File zip = new File(temp.getParentFile(), zipName);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            // An empty zip returns false; the finally block still deletes it.
            if (entry == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            // Any folders in the entry name are dropped, and a failed rename becomes the method's
            // false result.
            return temp.renameTo(new File(temp.getParentFile(), new File(entry.getName()).getName()));
        } catch (IOException e) {
            return false;
        } finally {
            zip.delete();
        }
    }
}
