package kudo.mobile.app.event;

/**
 * Posted on the EventBus when the user leaves the PIN-created screen.
 */
public final class PinCreatedEvent {
}
