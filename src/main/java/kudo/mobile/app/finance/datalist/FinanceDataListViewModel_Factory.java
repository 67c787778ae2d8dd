/*
 * Builds FinanceDataListViewModel instances for Dagger, taking the repository from a provider.
 */
package kudo.mobile.app.finance.datalist;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.finance.repository.FinanceRepository;

public final class FinanceDataListViewModel_Factory implements Factory<FinanceDataListViewModel> {
  private final Provider<FinanceRepository> repository;

  private FinanceDataListViewModel_Factory(Provider<FinanceRepository> repository) {
    this.repository = repository;
  }

  @Override
  public FinanceDataListViewModel get() {
    return new FinanceDataListViewModel(repository.get());
  }

  public static FinanceDataListViewModel_Factory create(Provider<FinanceRepository> repository) {
    return new FinanceDataListViewModel_Factory(repository);
  }
}
