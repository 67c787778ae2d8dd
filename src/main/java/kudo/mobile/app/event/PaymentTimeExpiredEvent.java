package kudo.mobile.app.event;

/**
 * Posted on the EventBus when an order's payment time has run out.
 */
public final class PaymentTimeExpiredEvent {
}
