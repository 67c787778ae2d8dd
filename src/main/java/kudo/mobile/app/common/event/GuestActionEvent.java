package kudo.mobile.app.common.event;

/**
 * Posted on the EventBus when a guest tries an action that needs an account; the code names the
 * action that was tried.
 */
public final class GuestActionEvent {

    private final int actionCode;

    public GuestActionEvent(int actionCode) {
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }
}
