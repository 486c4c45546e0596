package org.hera.crash;

/**
 * Stand-in for the crash SDK's filter: it decides whether a crash is handled as usual or skipped,
 * and may add fields to the record of a crash that goes on.
 */
public interface CrashFilter {
    /**
     * One of {@link Result#CONTINUE} or {@link Result#SKIP}.
     */
    int filter(Throwable throwable);

    void onCrash(CrashInfo info, Throwable throwable);

    /**
     * A filter's answers.
     */
    final class Result {
        public static final int CONTINUE = 0;
        public static final int SKIP = 1;

        private Result() {
        }
    }
}
