package kudo.mobile.app.transactions.active;

import javax.inject.Inject;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.OrderDeleteResponse;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

/**
 * ActiveTransactionApi over the order API. Server errors pass their code and message through. A
 * request the client asks to retry (its session has to be renewed) ends with onFinish, and a
 * request cancelled by a timeout or a lost connection ends with onNoOrders.
 */
public final class ActiveTransactionApiImpl implements ActiveTransactionApi {

  /**
   * Orders per page; the list screen treats a shorter page as the last one.
   */
  private static final int PAGE_SIZE = 10;

  /**
   * The status filter every order list of the app sends.
   */
  private static final int ACTIVE_STATUS = 1;

  private final OrderApi api;

  @Inject
  public ActiveTransactionApiImpl(OrderApi api) {
    this.api = api;
  }

  @Override
  public void loadActiveTransactions(int page, String sortDirection, String startDate,
      String endDate, final OrderListCallback callback, PausableHandler headers) {
    api.activeTransactionHistory(page, PAGE_SIZE, sortDirection, startDate, endDate, ACTIVE_STATUS)
        .enqueue(new ResultCallback<PageOrder>() {
          @Override
          public void onSuccess(PageOrder pageOrder) {
            callback.onSuccess(pageOrder);
          }

          @Override
          public void onError(int code, String message) {
            callback.onError(code, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onFailure(throwable.getLocalizedMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onFinish();
          }

          @Override
          public void onCancel() {
            callback.onNoOrders();
          }
        }, headers);
  }

  @Override
  public void checkVirtualAccount(String url, final PaymentCheckCallback callback,
      PausableHandler headers) {
    api.checkVa(url).enqueue(new ResultCallback<PaymentOptionBankId>() {
      @Override
      public void onSuccess(PaymentOptionBankId bankId) {
        callback.onVaFound(bankId);
      }

      @Override
      public void onError(int code, String message) {
        callback.onError(code, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onMessage(throwable.getLocalizedMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onFinish();
      }

      @Override
      public void onCancel() {
        callback.onNoOrders();
      }
    }, headers);
  }

  @Override
  public void deleteOrder(OrderDeleteBody orderDeleteBody, final DeleteOrderCallback callback) {
    api.deleteOrder(orderDeleteBody).enqueue(new ResultCallback<OrderDeleteResponse>() {
      @Override
      public void onSuccess(OrderDeleteResponse response) {
        callback.onSuccess();
      }

      @Override
      public void onError(int code, String message) {
        callback.onError(code, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        // Transport failures use code 5, as in the order repository.
        callback.onError(5, throwable.getLocalizedMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onFinish();
      }

      @Override
      public void onCancel() {
        callback.onNoOrders();
      }
    });
  }
}
