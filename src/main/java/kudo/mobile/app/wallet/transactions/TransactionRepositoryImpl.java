/*
 * Calls the wallet API and maps its results onto the repository callbacks. Fund history passes
 * data and server error codes straight through, and turns thrown failures, retry and cancel into
 * fixed error codes. Deposit balance collapses every non-success outcome into onFailure, and first
 * records retry or cancel in the string resolver.
 */
package kudo.mobile.app.wallet.transactions;

import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.profile.FundHistoryResponse;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class TransactionRepositoryImpl implements TransactionRepository {

  private final WalletApi api;

  private final StringResolver localDataSource;

  public TransactionRepositoryImpl(WalletApi api, StringResolver localDataSource) {
    this.api = api;
    this.localDataSource = localDataSource;
  }

  /**
   * Worked example: page 1 requests offset 0 and page 3 requests offset 20.
   */
  @Override
  public void getFundHistory(String range, String type, int limit, int page, final TransactionRepository.FundHistoryCallback callback) {
    // pages are 1-based with 10 entries each
    api.getFundHistory(range, type, limit, (page - 1) * 10).enqueue(new ResultCallback<FundHistoryResponse>() {
      @Override
      public void onSuccess(FundHistoryResponse response) {
        callback.onSuccess(response.getFundHistories());
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable e) {
        // A thrown failure becomes error code 5 with the exception message. Retry becomes 7 and
        // cancel becomes 1, both without a message.
        callback.onError(5, e.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, null);
      }

      @Override
      public void onCancel() {
        callback.onError(1, null);
      }
    });
  }

  @Override
  public void getDepositBalance(final TransactionRepository.DepositBalanceCallback callback) {
    api.getDepositBalance("spp").enqueue(new ResultCallback<WalletBalanceGroup>() {
      @Override
      public void onSuccess(WalletBalanceGroup walletBalanceGroup) {
        callback.onSuccess(walletBalanceGroup);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        // Server errors and thrown failures both end in onFailure with no details.
        callback.onFailure();
      }

      @Override
      public void onFailure(Throwable e) {
        e.getLocalizedMessage();
        callback.onFailure();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        // The state is stored before the callback runs, so code reacting to onFailure can read
        // RETRY or CANCEL from the resolver.
        localDataSource.setDepositBalanceState(WalletCoreCodes.DepositBalanceState.RETRY);
        callback.onFailure();
      }

      @Override
      public void onCancel() {
        localDataSource.setDepositBalanceState(WalletCoreCodes.DepositBalanceState.CANCEL);
        callback.onFailure();
      }
    });
  }

}
