/*
 * Drives the direct-payment view through one payment-option request. It first shows the expiry,
 * countdown and loading indicator, then hands a callback and the caller's PausableHandler to the
 * interactor. Each outcome is passed on to the view. Every callback first checks
 * hideShippingOptions() and does nothing when that returns false. Otherwise it turns loading off
 * and shows exactly one result.
 */
package kudo.mobile.app.transactions.directpayment;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.wallet.transactions.paymentoption.PaymentOptionContract;

public final class DirectPaymentPresenter extends BasePresenter<DirectPaymentContract.View2> {

  /**
   * Interactor that performs the request; it is set once in the constructor, after the view is
   * attached.
   */
  PaymentOptionContract transactionInteractor;

  DirectPaymentPresenter(
      final DirectPaymentContract.View2 view,
      PaymentOptionContract transactionInteractor) {
    attach(view);
    this.transactionInteractor = transactionInteractor;
  }

  public final void loadPaymentOptions(PausableHandler handler) {
    view.showPaymentExpired();
    view.showCountdown();
    view.showLoading(true);
    transactionInteractor
      .loadPaymentOptions(new PaymentOptionContract.PaymentOptionCallback() {
        @Override
        public final void showNetworkError() {
          if (hideShippingOptions()) {
            view.showLoading(false);
            view.trackCheckoutProcess();
          }
        }

        @Override
        public final void showError(final String message) {
          if (hideShippingOptions()) {
            view.showLoading(false);
            view.showMessage(message);
          }
        }

        @Override
        public final void showPaymentOptions(final PaymentOption paymentOption) {
          if (hideShippingOptions()) {
            view.showLoading(false);
            view.showPaymentOption(paymentOption);
          }
        }

        @Override
        public final void showLoading() {
          if (hideShippingOptions()) {
            view.showLoading(false);
            view.showMessage(null);
          }
        }

        @Override
        public final void hideLoading() {
          if (hideShippingOptions()) {
            view.showLoading(false);
            view.showErrorDialog();
          }
        }
      }, handler);
    // Runs as soon as the interactor's loadPaymentOptions returns, whichever callback later fires
    // and whenever it fires.
    view.showFailedMessage();
  }
}
