/*
 * Declares a paged commission-history load for a date range and a status, whose outcome arrives
 * through a callback with loading, success, network-error and server-error hooks.
 */
package kudo.mobile.app.wallet.transactions.commission;

import kudo.mobile.app.wallet.entity.profile.CommissionHistoryResponse;

public interface CommissionHistoryContract {
  interface CommissionHistoryCallback {
    void showLoading();

    void hideLoading();

    void showHistory(CommissionHistoryResponse response);

    void showNetworkError();

    void showServerError(int code, String message);
  }

  void loadCommissionHistory(String startDate, String endDate, int status, int page,
      CommissionHistoryCallback callback);
}
