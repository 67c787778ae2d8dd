/*
 * Declares generating a virtual account for a wallet type, bank code, passcode and amount, with
 * progress, result, server-error and generic-error hooks and a PausableHandler passed along.
 */
package kudo.mobile.app.wallet.transactions.paymentoptionva;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;

public interface PaymentOptionVaContract {
  interface PaymentOptionVaCallback {
    void onVaStarted();

    void onVaGenerated(PaymentOptionVa paymentOptionVa);

    void onVaFinished();

    void onVaServerError(int code, String errorMessage);

    void onVaError(String errorMessage);
  }

  void generateVa(int walletType, String bankCode, String passcode, String amount,
      PaymentOptionVaCallback callback, PausableHandler pausableHandler);
}
