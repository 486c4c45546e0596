package com.selritec.pattern.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Loads the junk patterns that ship with the app in assets/clean_patterns.txt.
 */
public final class CleanPatternLoader {
    /**
     * Files of one junk type: those whose full path matches the pattern.
     */
    public static final class CleanPattern {
        public final int type;
        private final Pattern pattern;

        CleanPattern(int type, String regex) {
            this.type = type;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        }

        public boolean matches(String path) {
            return pattern.matcher(path).matches();
        }
    }

    /**
     * The patterns in file order; blank lines and lines starting with # are skipped. An unreadable
     * file gives none.
     */
    public static List<CleanPattern> load(Context context) {
        List<CleanPattern> patterns = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("clean_patterns.txt")))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] parts = line.split("\\s+", 2);
                    patterns.add(new CleanPattern(Integer.parseInt(parts[0]), parts[1]));
                }
            }
        } catch (IOException e) {
            patterns.clear();
        }
        return patterns;
    }
}
