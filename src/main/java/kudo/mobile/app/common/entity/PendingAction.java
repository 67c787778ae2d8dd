package kudo.mobile.app.common.entity;

/**
 * A named action with a priority.
 */
public final class PendingAction {

    /** Name of the action */
    private String name;

    /** Priority of the action */
    private int priority;

    /** Action to be executed */
    private Runnable action;

    /**
     * All values are stored as given. Nothing checks for a null name or action, and nothing here
     * orders actions by priority.
     */
    public PendingAction(String name, int priority, Runnable action) {
        this.name = name;
        this.priority = priority;
        this.action = action;
    }

    /** Retrieve {@link #name} */
    public final String getName() {
        return name;
    }

    /** Retrieve {@link #priority} */
    public final int getPriority() {
        return priority;
    }

    /** Retrieve {@link #action} */
    public final Runnable getAction() {
        return action;
    }
}
