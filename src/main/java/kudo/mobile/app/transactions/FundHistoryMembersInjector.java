/*
 * Dagger members injector that puts a transaction repository from the provider into the fund
 * history activity's walletManager field.
 */
package kudo.mobile.app.transactions;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.transactions.TransactionRepositoryImpl;

public final class FundHistoryMembersInjector implements MembersInjector<FundHistoryActivity> {
  private Provider<TransactionRepositoryImpl> fundHistoryProvider;

  @Override
  public final void injectMembers(FundHistoryActivity instance) {
    injectWallet(instance, fundHistoryProvider.get());
  }

  /**
   * Static, so callers can inject a given repository without going through a provider.
   */
  public static void injectWallet(FundHistoryActivity instance,
      TransactionRepositoryImpl wallet) {
    instance.walletManager = wallet;
  }
}
