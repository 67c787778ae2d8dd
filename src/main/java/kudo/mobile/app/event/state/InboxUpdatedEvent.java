package kudo.mobile.app.event.state;

/**
 * Posted on the EventBus when the inbox contents have changed.
 */
public final class InboxUpdatedEvent {
}
