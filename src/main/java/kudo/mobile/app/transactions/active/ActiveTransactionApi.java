/*
 * Declares the asynchronous operations behind the active-transaction screen: loading a page of
 * orders, checking a virtual-account payment, and deleting an order. Each operation reports back
 * through its own callback interface, and the presenter turns each callback into view updates.
 */
package kudo.mobile.app.transactions.active;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;

public interface ActiveTransactionApi {

  void loadActiveTransactions(int page, String sortDirection, String startDate, String endDate,
      OrderListCallback orderListCallback, PausableHandler headers);

  void checkVirtualAccount(String url, PaymentCheckCallback callback, PausableHandler headers);


  /**
   * Unlike the two calls above, deletion takes no PausableHandler, and the presenter calls it with
   * only the body and the callback.
   */
  void deleteOrder(OrderDeleteBody orderDeleteBody, DeleteOrderCallback deleteOrderCallback);

  interface OrderListCallback {
    void onSuccess(PageOrder pageOrder);

    void onError(int errorCode, String errorMessage);

    void onFailure(String errorMessage);

    void onFinish();

    void onNoOrders();
  }

  interface PaymentCheckCallback {
    void onVaFound(PaymentOptionBankId bankId);

    void onError(int errorCode, String errorMessage);

    void onMessage(String message);

    void onFinish();

    void onNoOrders();
  }

  interface DeleteOrderCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);

    void onFinish();

    void onNoOrders();
  }
}
