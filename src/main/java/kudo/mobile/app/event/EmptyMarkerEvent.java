package kudo.mobile.app.event;

/**
 * Posted on the EventBus as a bare signal; it carries no data.
 */
public final class EmptyMarkerEvent {
}
