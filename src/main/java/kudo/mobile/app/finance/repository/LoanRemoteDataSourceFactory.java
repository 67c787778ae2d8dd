/*
 * Supplies LoanRemoteDataSource instances for Dagger. Each get() asks the FinanceApi Provider for
 * its current value and wraps it in a new data source.
 */
package kudo.mobile.app.finance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.finance.api.FinanceApi;

public final class LoanRemoteDataSourceFactory implements Factory<LoanRemoteDataSource> {
  private final Provider<FinanceApi> serviceProvider;

  private LoanRemoteDataSourceFactory(Provider<FinanceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final LoanRemoteDataSource get() {
    return new LoanRemoteDataSource(serviceProvider.get());
  }

  /**
   * Unlike LoanApplicationCacheFactory, create builds a new factory on every call, since each
   * factory holds the Provider it was given.
   */
  public static LoanRemoteDataSourceFactory create(Provider<FinanceApi> serviceProvider) {
      return new LoanRemoteDataSourceFactory(serviceProvider);
  }
}
