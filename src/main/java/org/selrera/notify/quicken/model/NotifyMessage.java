/*
 * Serializable payload for NotificationHelper: a numeric type set by the scene, the title and
 * content to display, and, for type 3 boosts, the processes found by a clear.
 */
package org.selrera.notify.quicken.model;

import com.sword.taskmanager.processclear.ProcessRunningInfo;

import java.io.Serializable;
import java.util.List;

public final class NotifyMessage implements Serializable {
    public int type;
    public String title;
    public String content;

    public List<ProcessRunningInfo> processes;

    @Override
    public final String toString() {
        return "notifyType:" + type + ",title:" + title + ",content:" + content;
    }
}
