package kudo.mobile.app.event;

/**
 * Posted on the EventBus to scroll the visible tab back to its top.
 */
public final class ScrollToTopEvent {
}
