/*
 * Holds a name, an int priority and a Runnable fixed at construction, with getters only. Nothing
 * here sorts by priority or runs the task.
 */
package kudo.mobile.sdk.grovo.entity;

public final class ScheduledTask {

    private String name;
    private int priority;
    private Runnable task;

    public ScheduledTask(String name, int priority, Runnable task) {
        this.name = name;
        this.priority = priority;
        this.task = task;
    }

    public final String getName() {
        return name;
    }

    public final int getPriority() {
        return priority;
    }

    public final Runnable getTask() {
        return task;
    }
}
