package org.neptune.download;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote-config SDK's download config. It keeps the reporters it is given; no
 * file is downloaded, so none is ever called.
 */
public class DownloadConfig {
    public final List<Reporter> reporters = new ArrayList<>();

    public void addReporter(Reporter reporter) {
        reporters.add(reporter);
    }

    /**
     * The type of the app's download reporter.
     */
    public interface Reporter {
    }
}
