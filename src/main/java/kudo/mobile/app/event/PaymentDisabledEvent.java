package kudo.mobile.app.event;

/**
 * Posted on the EventBus when the payment of the shown order can no longer be started.
 */
public final class PaymentDisabledEvent {
}
