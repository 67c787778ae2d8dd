/*
 * Declares the callbacks the checkout presenter and timer use to update the screen, covering
 * loading and progress, content, the countdown code, notes and outcomes.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;

public interface PaymentOptionCheckoutView {

    interface PaymentOptionCheckoutContract {

        void showLoading ();

        void showMessage (String message);

        void hideProgress ();

        void showContent (PaymentOptionVa.ContentVa content);

        void showFailure (String failureMessage);

        /**
         * Receives the formatted hh:mm:ss countdown from updateCountdown.
         */
        void showCode (String code);

        void showRetry ();

        void showTimeout ();

        void showSuccess ();

        void showExpired ();

        void showPending ();

        void showCopyHint ();

        void showNote (String note);

        void showInstructions ();
    }
}
