/*
 * Shows the freed size handed in the intent, then cleans the items the scan screen recorded on a
 * thread of its own, so deleting does not block the main thread. Items that hold no paths but name
 * a package have that package's background processes killed, and every path of an item is deleted
 * with all it contains.
 */
package com.selritec.cache.scanner.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.android.commonlib.util.SizeFormatter;
import com.renrenor.junk.model.JunkItem;
import com.selritec.cache.R;

import java.io.File;
import java.util.List;

/**
 * Cleans the junk chosen on the scan screen, off the main thread, and shows the size freed
 * ("junk_size").
 */
public class RubbishCleanProgressActivity extends ProcessBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView result = new TextView(this);
        result.setGravity(Gravity.CENTER);
        result.setTextSize(24);
        // With no extra, the text shows a size of 0.
        long junkSize = getIntent().getLongExtra("junk_size", 0L);
        result.setText(getString(R.string.junk_cleaned, SizeFormatter.formatSize(junkSize)));
        setContentView(result);

        // take() empties the recorder, so a second creation of this screen cleans nothing more.
        final List<JunkItem> items = CleanListRecorder.take();
        final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        new Thread("rubbish-clean") {
            @Override
            public void run() {
                for (JunkItem item : items) {
                    if (item.paths.isEmpty() && item.packageName != null) {
                        am.killBackgroundProcesses(item.packageName);
                    }
                    for (String path : item.paths) {
                        delete(new File(path));
                    }
                }
            }
        }.start();
    }

    /**
     * Deletes a folder's children before the folder, which must be empty to go; a plain file lists
     * as null and is deleted alone.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
