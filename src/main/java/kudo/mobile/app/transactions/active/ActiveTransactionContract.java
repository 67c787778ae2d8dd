/*
 * Defines the view side of the active-transaction screen: the presenter drives the screen through
 * these methods, and the list activity implements them.
 */
package kudo.mobile.app.transactions.active;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;

public interface ActiveTransactionContract {

  interface ActiveTransactionView {
    /**
     * The list activity implements this by setting the action bar title, and the presenter calls
     * it first in start().
     */
    void showNetworkError();

    void showNoOrdersError();

    void setupList();

    void showOrders(PageOrder pageOrder);

    void hideProgress();

    void showError(int errorCode, String errorMessage);

    void showMessage(String message);

    void trackScreen();

    void closeScreen();

    void openTransactionDetail(Order order);

    void openBankTransfer(Order order, PaymentOptionBankId bankId);

    void showProductUnavailable();

    void showCancelDialog(String s);

    void onOrderClicked(Order order);

    void showPaymentWarning(String s);

    void removeOrder(Order order);
  }
}
