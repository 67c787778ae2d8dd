/*
 * Wraps a single PaymentMaintanceInfoEntity in a package-visible field; the no-argument
 * constructor leaves that field null until it is assigned.
 */
package kudo.mobile.app.wallet.transactions;

import kudo.mobile.app.wallet.entity.PaymentMaintanceInfoEntity;

public final class PaymentMaintanceInfoHolder {
  PaymentMaintanceInfoEntity paymentMaintanceInfo;

  PaymentMaintanceInfoHolder() {
    super();
  }

  PaymentMaintanceInfoHolder(PaymentMaintanceInfoEntity paymentMaintanceInfo) {
    super();
    this.paymentMaintanceInfo = paymentMaintanceInfo;
  }

}
