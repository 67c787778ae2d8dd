/*
 * Carries the chosen payment method id; the no-argument constructor leaves it at 0.
 */
package kudo.mobile.app.wallet.transactions;

public final class PaymentTypeSelectedEvent {

  int paymentTypeId;

  PaymentTypeSelectedEvent(int paymentTypeId) {
    this.paymentTypeId = paymentTypeId;
  }

  PaymentTypeSelectedEvent() {
  }
}
