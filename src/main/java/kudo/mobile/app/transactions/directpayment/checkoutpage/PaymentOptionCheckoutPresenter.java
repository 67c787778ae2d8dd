/*
 * Drives the checkout view for a virtual-account payment: it formats countdown ticks, requests a
 * status call through the repository, and shows instructions, notes and results. The view is
 * attached in the constructor. Apart from the calls at the top of loadPaymentInstructions and
 * checkPaymentStatus, each view update is made only when hideShippingOptions(), inherited from
 * BasePresenter, returns true. PaymentOptionCheckoutTimer calls updateCountdown each second.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.os.CountDownTimer;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.entity.transaction.directpayment.PaymentReferenceVa;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceContract;

public final class PaymentOptionCheckoutPresenter
    extends BasePresenter<PaymentOptionCheckoutView.PaymentOptionCheckoutContract> {

    PaymentReferenceContract paymentRepository;

    private final ContextStringResolver stringResolver;

    /**
     * When this is null, loadPaymentInstructions shows the loading state instead of content.
     */
    PaymentOptionVa paymentOption;

    CountDownTimer expiryTimer;

    PaymentOptionCheckoutPresenter (PaymentOptionCheckoutView.PaymentOptionCheckoutContract view,
            PaymentReferenceContract paymentRepository,
            PaymentOptionVa paymentOption,
            ContextStringResolver stringResolver) {
        super ();
        attach (view);
        this.paymentRepository = paymentRepository;
        this.paymentOption = paymentOption;
        this.stringResolver = stringResolver;
    }

    // Formats the remaining time as zero-padded hh:mm:ss.
    public final void updateCountdown (long remaining) {
        // Hours are taken modulo 24 and each part is padded to two digits. For example, 3,725,000
        // ms gives 1 h, 2 min and 5 s, shown as "01:02:05".
        final long seconds = remaining / 1000;
        String ms = "";
        long hour = (remaining / (1000 * 60 * 60)) % 24;
        long min = (remaining / (1000 * 60)) % 60;
        long sec = seconds % 60;

        ms = ms + String.valueOf (hour < 10 ? "0" + hour : hour) + ":";
        ms = ms + String.valueOf (min < 10 ? "0" + min : min) + ":";
        ms = ms + String.valueOf (sec < 10 ? "0" + sec : sec);

        if (hideShippingOptions ()) {
            view.showCode (ms);
        }
    }

    public final void checkPaymentStatus (String vaNumber, PausableHandler pausableHandler) {
        // The loading message is shown before the call, and every callback hides progress, so each
        // outcome ends the loading state.
        view.showMessage (stringResolver.getString (AppResources.StringIds.payment_status_loading));
        paymentRepository.cancelVa (new PaymentReferenceVa (vaNumber),
                new PaymentReferenceContract.PaymentReferenceCallback () {
                    @Override
                    public void onCancelStarted () {
                        if (hideShippingOptions ()) {
                            view.hideProgress ();
                            view.showSuccess ();
                        }
                    }

                    @Override
                    public void onCancelError (String e) {
                        if (hideShippingOptions ()) {
                            view.hideProgress ();
                            view.showFailure (e);
                        }
                    }

                    // A network error shows the failure without its message, unlike onCancelError.
                    @Override
                    public void onCancelNetworkError (String e) {
                        if (hideShippingOptions ()) {
                            view.hideProgress ();
                            view.showFailure (null);
                        }
                    }

                    @Override
                    public void onCancelFinished () {
                        // The finished callback shows the copy hint rather than a result.
                        if (hideShippingOptions ()) {
                            view.hideProgress ();
                            view.showCopyHint ();
                        }
                    }

                    @Override
                    public void onCancelRetry () {
                        // A retry callback shows the timeout state.
                        if (hideShippingOptions ()) {
                            view.hideProgress ();
                            view.showTimeout ();
                        }
                    }
                }, pausableHandler);
    }

    public final void loadPaymentInstructions () {
        // These three calls happen on every call, before the null check.
        view.showPending ();
        view.showRetry ();
        view.showInstructions();

        if (paymentOption == null) {
            view.showLoading ();
            return;
        }

        if (hideShippingOptions ()) {
            view.showContent (paymentOption.getContent ());
        }
    }

    public final void showBankHint () {
        // Requires paymentOption and its content, payment information and bank name to be
        // non-null. The name is lower-cased before the substring check, so its case does not
        // matter.
        if (hideShippingOptions ()) {
            if (paymentOption.getContent ()
                    .getPaymentInformation ()
                    .getBankName ()
                    .toLowerCase ()
                    .contains ("alfamart")) {
                view.showNote (stringResolver.getString (AppResources.StringIds.alfamart_payment_note));
            } else {
                view.showNote (stringResolver.getString (AppResources.StringIds.bank_payment_note));
            }
        }
    }
}
