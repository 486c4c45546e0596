package com.sword.taskmanager.processclear;

import java.io.Serializable;

/**
 * Stand-in for the task-manager SDK's record of one cleared app process.
 */
public final class ProcessRunningInfo implements Serializable {
    public final String packageName;
    public final int pid;

    public ProcessRunningInfo(String packageName, int pid) {
        this.packageName = packageName;
        this.pid = pid;
    }
}
