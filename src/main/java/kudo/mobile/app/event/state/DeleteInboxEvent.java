package kudo.mobile.app.event.state;

/**
 * Posted on the EventBus when the user asks to delete the inbox row at the given adapter position.
 */
public final class DeleteInboxEvent {

    private final int position;

    public DeleteInboxEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
