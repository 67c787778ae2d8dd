package kudo.mobile.app.event.notification;

/**
 * Posted on the EventBus when the user asks to mark every notification as read.
 */
public final class MarkAllAsReadEvent {
}
