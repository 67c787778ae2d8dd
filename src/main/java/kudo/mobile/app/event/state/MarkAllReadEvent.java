package kudo.mobile.app.event.state;

/**
 * Posted on the EventBus to mark every inbox message as read.
 */
public final class MarkAllReadEvent {
}
