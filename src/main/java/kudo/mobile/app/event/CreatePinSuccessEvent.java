package kudo.mobile.app.event;

/**
 * Posted on the EventBus once a new PIN has been saved.
 */
public final class CreatePinSuccessEvent {
}
