/*
 * Asynchronous access to fund history pages and the deposit balance. Each call reports back
 * through its own callback: fund history errors carry a code and a message, while balance failures
 * carry nothing.
 */
package kudo.mobile.app.wallet.transactions;

import java.util.List;

import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.profile.FundHistoryEntry;

public interface TransactionRepository {

  void getFundHistory(String range, String type, int limit, int page,
                      FundHistoryCallback callback);

  void getDepositBalance(DepositBalanceCallback callback);

  interface DepositBalanceCallback {
    void onSuccess(WalletBalanceGroup walletBalanceGroup);

    void onFailure();
  }

  interface FundHistoryCallback {
    void onSuccess(List<FundHistoryEntry> fundHistories);

    void onError(int errorCode, String errorMessage);
  }
}
