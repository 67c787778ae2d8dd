/*
 * Connects the active-transaction list screen to ActiveTransactionApi: each public method starts
 * one API call or a local check, and each callback turns the result into view calls. The view is
 * attached in the constructor, and the API and PausableHandler are kept for the presenter's
 * lifetime. Every callback first checks hideShippingOptions() and leaves the view untouched when
 * it returns false. For loads and payment checks, every outcome hides the progress indicator
 * before it shows data, an error or a message, or closes the screen.
 */
package kudo.mobile.app.transactions.active;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;

public final class ActiveTransactionPresenter extends BasePresenter<ActiveTransactionContract.ActiveTransactionView> {

  private final ActiveTransactionApi api;

  private final PausableHandler headers;

  ActiveTransactionPresenter(ActiveTransactionContract.ActiveTransactionView view, ActiveTransactionApi api, PausableHandler
      headers) {
    attach(view);
    this.api = api;
    this.headers = headers;
  }

  /**
   * Calls the view in a fixed order: the title through showNetworkError, then screen tracking,
   * then list setup.
   */
  public void start() {
    view.showNetworkError();
    view.trackScreen();
    view.setupList();
  }

  /**
   * Passes page, sort and date range straight to the API. A transport-level failure is shown as
   * error code 0, and onFinish closes the screen.
   */
  public void loadOrders(final int page, final String sort, final String startDate, final String endDate) {
    api.loadActiveTransactions(page, sort, startDate, endDate, new ActiveTransactionApi.OrderListCallback() {
      @Override public void onSuccess(final PageOrder pageOrder) {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showOrders(pageOrder);
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showError(errorCode, errorMessage);
        }
      }

      @Override public void onFailure(String errorMessage) {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showError(0, errorMessage);
        }
      }

      @Override public void onFinish() {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.closeScreen();
        }
      }

      @Override
      public void onNoOrders() {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showNoOrdersError();
        }
      }
    },headers);
  }

  /**
   * A hidden order, or an order whose first item is hidden, gets the product-unavailable dialog,
   * and only other orders are passed back to the view as clicked. Assumes the order has at least
   * one item.
   */
  public void onOrderSelected(Order order) {
    if (order == null) return;

    if (order.isvHide()) {
      view.showProductUnavailable();
      return;
    }

    OrderItem orderItem = order.getOrderItems().get(0);
    if (orderItem.isItemHide()) {
      view.showProductUnavailable();
      return;
    }

    view.onOrderClicked(order);
  }

  public void checkVaPayment(Order order) {

    // The order reference is appended to a relative path, so reference ABC gives
    // kong/payment/direct/va-check/ABC.
    final String url = "kong/payment/direct/va-check/" + order.getReference();

    api.checkVirtualAccount(url, new ActiveTransactionApi.PaymentCheckCallback() {
      @Override public void onVaFound(PaymentOptionBankId paymentOptionBankId) {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.openBankTransfer(order, paymentOptionBankId);
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        if (hideShippingOptions()) {
          view.hideProgress();
          // Error code 9004 leads to the cancel dialog and 9005 to the payment warning. Any other
          // code falls back to opening the transaction detail.
          if (errorCode == 9004) {
            view.showCancelDialog(errorMessage);
          } else if (errorCode == 9005) {
            view.showPaymentWarning(errorMessage);
          } else {
            view.openTransactionDetail(order);
          }
        }
      }

      @Override public void onMessage(String message) {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showMessage(message);
        }
      }

      @Override public void onFinish() {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.closeScreen();
        }
      }

      @Override
      public void onNoOrders() {
        if (hideShippingOptions()) {
          view.hideProgress();
          view.showNoOrdersError();
        }
      }
    },headers);
  }

  /**
   * Sends only the order id, and on success the same order object is removed from the view's list.
   */
  public void deleteOrder(Order order) {
    OrderDeleteBody body = new OrderDeleteBody();
    body.setOrderId(order.getOrderId());
    api.deleteOrder(body, new ActiveTransactionApi.DeleteOrderCallback() {
      @Override public void onSuccess() {
        if (hideShippingOptions()) view.removeOrder(order);
      }

      @Override public void onError(int errorCode, String errorMessage) {
        if (hideShippingOptions()) view.showError(errorCode, errorMessage);
      }

      @Override public void onFinish() {
        if (hideShippingOptions()) view.closeScreen();
      }

      @Override public void onNoOrders() {
        if (hideShippingOptions()) view.showNoOrdersError();
      }

    });
  }


}
