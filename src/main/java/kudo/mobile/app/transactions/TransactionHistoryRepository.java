package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.transaction.PageOrder;

/**
 * Object meant to API calls related to interaction with the transaction history.
 */
interface TransactionHistoryRepository {

  /**
   * Callback class for requests for the transaction history.
   */
  interface HistoryCallback {
    /**
     * Called when the transaction history has succeeded in loading.
     * @param pageOrder The data that represents the loaded transaction history.
     */
    void onHistoryLoaded(PageOrder pageOrder);

    /**
     * Called when the transaction history has failed to load.
     * @param code The error code that is sent by the error callback.
     * @param message The error message that is sent by the error callback.
     */
    void onHistoryError(int code, String message);
  }

  /**
   * Loads the transaction history using the given parameters and sends them to the callback.
   * @param page The current page number.
   * @param sort The sort string to be used for the transaction history.
   * @param startDate The start date string of the transactions to be included in the history.
   * @param endDate The end date string of the transactions to be included in the history.
   * @param trxStatus The status of the transactions to be included in the history.
   * @param historyCallback The callback object that controls the loaded data.
   */
  void fetchTransactionHistory(int page, String sort, String startDate, String endDate,
      int trxStatus, HistoryCallback historyCallback);

  /**
   * Requests the items of the given order again and sends them to the callback.
   * @param orderId The id of the order to reorder.
   * @param reorderCallback The callback object that receives the result.
   */
  void reorderItems(int orderId, ReorderCallback reorderCallback);

  /**
   * Callback class for requests to re-order items.
   */
  public interface ReorderCallback {
    /**
     * Called when the reorder is succeeded.
     * @param restis The list of re-ordered items.
     */
    void onReorderSuccess(final List<OnlineShopItem> restis);

    /**
     * Called when the reorder is failed.
     */
    void onReorderError(int status, String message);
  }
}
