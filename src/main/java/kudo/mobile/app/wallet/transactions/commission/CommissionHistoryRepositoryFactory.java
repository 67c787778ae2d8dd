/*
 * Dagger factory producing CommissionHistoryRepository objects; create is the only way to obtain
 * one, and every get builds a new repository around whatever WalletApi the provider returns at
 * that call.
 */
package kudo.mobile.app.wallet.transactions.commission;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class CommissionHistoryRepositoryFactory implements Factory<CommissionHistoryRepository> {
  private final Provider<WalletApi> provider;

  private CommissionHistoryRepositoryFactory(Provider<WalletApi> provider) {
    this.provider = provider;
  }

  @Override public CommissionHistoryRepository get() {
    return new CommissionHistoryRepository(provider.get());
  }

  public static CommissionHistoryRepositoryFactory create(Provider<WalletApi> provider) {
    return new CommissionHistoryRepositoryFactory(provider);
  }
}
