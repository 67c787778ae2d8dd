package kudo.mobile.app.event;

/**
 * Posted on the EventBus when the user taps the payment method of an order.
 */
public final class PaymentMethodClickEvent {
}
