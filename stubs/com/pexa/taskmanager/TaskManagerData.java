package com.pexa.taskmanager;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the task-manager library's black/white list data, kept as lines of text in
 * b_bw_l_ko.db in the app's files folder.
 */
public final class TaskManagerData {
    private static final String FILE_NAME = "b_bw_l_ko.db";
    private static final List<String> entries = new ArrayList<>();

    private TaskManagerData() {
    }

    /**
     * Reads the list file again; without a file the list is empty.
     */
    public static void reload(Context context) {
        List<String> lines = new ArrayList<>();
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            lines.clear();
        }
        synchronized (entries) {
            entries.clear();
            entries.addAll(lines);
        }
    }
}
