package kudo.mobile.app.event;

/**
 * Posted on the EventBus when the first-login flow has finished.
 */
public final class FirstLoginFinishedEvent {
}
