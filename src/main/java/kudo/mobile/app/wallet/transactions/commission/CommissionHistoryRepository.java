/*
 * Fetches one page of commission history from WalletApi asynchronously and turns the outcome into
 * CommissionHistoryCallback calls. Results go to showHistory, server errors keep their code and
 * message, and transport failures become a plain network error. Retry and cancel events switch the
 * loading indicator on and off.
 */
package kudo.mobile.app.wallet.transactions.commission;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.entity.profile.CommissionHistoryResponse;
import kudo.mobile.app.wallet.api.WalletApi;

public final class CommissionHistoryRepository implements CommissionHistoryContract {
  private WalletApi service;

  public CommissionHistoryRepository(WalletApi service) {
    this.service = service;
  }

  /**
   * The offset follows from the page: page 1 sends 0 and page 3 sends 20. The value is not
   * checked, so page 0 would send -10.
   */
  @Override
  public void loadCommissionHistory(String startDate, String endDate, final int status,
      final int page, final CommissionHistoryCallback callback) {
    // page is 1-based; the service takes an item offset with ten items per page
    service.getCommisionHistory(startDate, endDate, status, (page - 1) * 10)
        .enqueue(new ResultCallback<CommissionHistoryResponse>() {
          @Override
          public void onSuccess(CommissionHistoryResponse result) {
            callback.showHistory(result);
          }

          @Override
          public void onError(int code, String message) {
            callback.showServerError(code, message);
          }

          @Override
          public void onFailure(Throwable t) {
            t.getLocalizedMessage();
            callback.showNetworkError();
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.showLoading();
          }

          @Override
          public void onCancel() {
            callback.hideLoading();
          }
        });
  }
}
