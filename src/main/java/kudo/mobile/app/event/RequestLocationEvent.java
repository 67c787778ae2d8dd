package kudo.mobile.app.event;

/**
 * Posted on the EventBus to ask for a fresh device location.
 */
public final class RequestLocationEvent {
}
