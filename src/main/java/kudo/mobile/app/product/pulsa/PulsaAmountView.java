/*
 * Declares the callbacks that tell the pulsa amount screen what to show: the amount form and
 * price, the balance and its loading states, errors such as timeout, maintenance or no internet,
 * and moves to the payment, login or voucher detail screens. The outer class has no members
 * besides the interface.
 */
package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

/**
 * Holds the view contract that PulsaAmountActivityOld implements and PulsaAmountPresenter drives.
 */
public final class PulsaAmountView {

  /**
   * Package-private, so only classes in kudo.mobile.app.product.pulsa can implement or call it;
   * its methods are implicitly public and abstract.
   */
  interface PulsaAmountViewCallback {

    void closeScreen();

    void disableAction();

    void enableAction();

    void hideAmountLoading();

    void hideBalanceProgress();

    void refreshView();

    void hidePpobMessage();

    void openVoucherDetail(String phone, Vouchers vouchers);

    /**
     * Three String parameters in a row, so the compiler cannot catch swapped arguments; the order
     * is phone number, voucher name, button text.
     */
    void showAlreadyOrdered(String phoneNumber, String voucherName, String buttonText);

    void showAmountForm(String operatorName, String operatorImage, double balance);

    void showBalance(CreditBalance creditBalance);

    void showBalanceLoading();

    void showBalanceProgress();

    void showError(String errorMessage);

    void showLoadingMessage();

    void showLoginScreen();

    void showMaintenance(String operatorName);

    void showNoInternet();

    void showOperatorDialog(String operatorName);

    void showOperatorNotFound();

    void showPaymentScreen(PlaceOrderBody checkoutBody);

    void showPhoneMismatch();

    void showPpobMessage();

    void showPrice(String operatorName, float operatorPrice);

    void showPriceRequiredError();

    void showSearchError(String phoneNumber);

    void showTimeout();

    void trackCreateTransaction(String operatorName, String createdTransaction);
  }
}
