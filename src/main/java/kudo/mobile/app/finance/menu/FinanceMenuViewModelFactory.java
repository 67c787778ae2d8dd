/*
 * Dagger factory for the finance menu view model. create wraps a repository provider, and each get
 * call resolves the provider and constructs a new view model, so this class caches no instance.
 */
package kudo.mobile.app.finance.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.finance.repository.FinanceRepository;

public final class FinanceMenuViewModelFactory implements Factory<FinanceMenuViewModel> {
  private final Provider<FinanceRepository> viewModelProvider;

  private FinanceMenuViewModelFactory(Provider<FinanceRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public final FinanceMenuViewModel get() {
    // A fresh repository lookup and a fresh view model are made on every call.
    return new FinanceMenuViewModel(viewModelProvider.get());
  }

  public static FinanceMenuViewModelFactory create(Provider<FinanceRepository> viewModelProvider) {
    return new FinanceMenuViewModelFactory(viewModelProvider);
  }
}
