/*
 * Builds a TransactionHistoryRepositoryImpl for Dagger. Each get() call returns a new instance
 * wrapped around a fresh OrderApi taken from the provider.
 */
package kudo.mobile.app.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.api.OrderApi;

public final class TransactionHistoryRepositoryFactory implements Factory {
  private final Provider<OrderApi> clientProvider;

  private TransactionHistoryRepositoryFactory(Provider<OrderApi> clientProvider) {
    this.clientProvider = clientProvider;
  }

  /**
   * Instances can only be made through this static method, because the constructor is private.
   */
  public static TransactionHistoryRepositoryFactory create(Provider<OrderApi> clientProvider) {
    return new TransactionHistoryRepositoryFactory(clientProvider);
  }

  @Override
  public final Object get() {
    return new TransactionHistoryRepositoryImpl(this.clientProvider.get());
  }
}
