/*
 * Dagger factory for the finance service menu view model. create wraps a repository provider, and
 * each get call resolves that provider and builds a new view model, so this class holds no
 * instance between calls.
 */
package kudo.mobile.app.finance.servicemenu;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.finance.repository.FinanceRepository;

public final class FinanceServiceMenuViewModelFactory implements Factory<FinanceServiceMenuViewModel> {
  private final Provider<FinanceRepository> viewModelProvider;

  private FinanceServiceMenuViewModelFactory(Provider<FinanceRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public final FinanceServiceMenuViewModel get() {
    // Each call resolves the repository again and returns a separate view model.
    return new FinanceServiceMenuViewModel(viewModelProvider.get());
  }

  public static FinanceServiceMenuViewModelFactory create(
      Provider<FinanceRepository> viewModelProvider) {
    return new FinanceServiceMenuViewModelFactory(viewModelProvider);
  }
}
