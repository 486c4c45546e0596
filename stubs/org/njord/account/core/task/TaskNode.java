package org.njord.account.core.task;

/**
 * Stand-in for the account SDK's task node: an id and the node it follows.
 */
public final class TaskNode {
    public final int id;
    public final TaskNode parent;

    public TaskNode(int id, TaskNode parent) {
        this.id = id;
        this.parent = parent;
    }
}
