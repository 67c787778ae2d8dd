/*
 * Declares the View2 callbacks that PaymentOptionWaitingPresenter drives: show a message, track
 * the purchase, open the payment detail, and finish with a status.
 */
package kudo.mobile.app.transactions.directpayment.waitingpage;

import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;

public interface PaymentOptionWaitingContract {
   interface View2 {

      void showMessage(String message);

      void trackPurchase(PaymentOptionVa paymentOptionVa);

      void navigateToPayment(PaymentOptionVa paymentOptionVa);

      void finishWithResult(int status, String message);
   }
}
