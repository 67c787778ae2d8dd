/*
 * Turns OrderApi calls for history pages and reorders into the repository's callbacks. Each
 * outcome of the enqueued call is mapped to either a success callback or an error callback with a
 * status code, and the presenter branches on those codes.
 */
package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

final class TransactionHistoryRepositoryImpl implements TransactionHistoryRepository {
  private final OrderApi transactionApi;

  TransactionHistoryRepositoryImpl(OrderApi transactionApi) {
    this.transactionApi = transactionApi;
  }

  @Override
  public void fetchTransactionHistory(int page, String sort, String startDate,
      String endDate, int trxStatus, final HistoryCallback callback) {
    // Always asks for 10 orders per page. The presenter treats a page smaller than 10 as the last
    // page.
    transactionApi.transactionHistory(page, 10, sort, startDate, endDate, trxStatus)
        .enqueue(new ResultCallback<PageOrder>() {
          @Override
          public void onSuccess(PageOrder result) {
            callback.onHistoryLoaded(result);
          }

          @Override
          public void onError(int status, String message) {
            callback.onHistoryError(status, message);
          }

          @Override
          public void onFailure(Throwable error) {
            // A transport failure is reported as status 5 with the exception's localized message,
            // while server errors pass their own status through.
            callback.onHistoryError(5, error.getLocalizedMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            // A retry request from the transport becomes status 7 with no message, and the history
            // presenter answers it by finishing the page.
            callback.onHistoryError(7, null);
          }

          @Override
          public void onCancel() {
            // A cancel becomes status 1, which the presenter shows as a no-data error.
            callback.onHistoryError(1, null);
          }
        });
  }

  @Override
  public void reorderItems(int orderId, final ReorderCallback reorderCallback) {
    transactionApi.reorder(orderId)
        .enqueue(new ResultCallback<List<OnlineShopItem>>() {
          @Override
          public void onSuccess(List<OnlineShopItem> result) {
            // The result is passed through unchanged, and the presenter edits these items in place
            // before adding them to the cart.
            List restis = (List) result;
            reorderCallback.onReorderSuccess(restis);
          }

          @Override
          public void onError(int status, String message) {
            reorderCallback.onReorderError(status, message);
          }

          @Override
          public void onFailure(Throwable error) {
            // Failures and cancels are reported as status 0 with an empty message, so they cannot
            // be told apart. A retry is reported as 7.
            reorderCallback.onReorderError(0, "");
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            reorderCallback.onReorderError(7, "");
          }

          @Override
          public void onCancel() {
            reorderCallback.onReorderError(0, "");
          }
        });
  }


}
