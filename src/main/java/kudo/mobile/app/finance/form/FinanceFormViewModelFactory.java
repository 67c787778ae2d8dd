/*
 * Builds FinanceFormViewModel instances for Dagger from a finance repository provider and a
 * shipping locations provider. The constructor is private, so instances come only from the static
 * create method.
 */
package kudo.mobile.app.finance.form;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.location.ShippingLocationsViewModel;
import kudo.mobile.app.finance.repository.FinanceRepository;

public final class FinanceFormViewModelFactory implements Factory<FinanceFormViewModel> {
  private final Provider<FinanceRepository> financeServiceProvider;

  private final Provider<ShippingLocationsViewModel> shippingServiceProvider;

  private FinanceFormViewModelFactory(
      Provider<FinanceRepository> financeServiceProvider,
      Provider<ShippingLocationsViewModel> shippingServiceProvider) {
    this.financeServiceProvider = financeServiceProvider;
    this.shippingServiceProvider = shippingServiceProvider;
  }

  /**
   * Every call resolves both providers and returns a brand-new view model; nothing is cached here.
   */
  @Override
  public FinanceFormViewModel get() {
    return new FinanceFormViewModel(
        financeServiceProvider.get(), shippingServiceProvider.get());
  }

  /**
   * Only stores the two providers; nothing is resolved until get() is called.
   */
  public static FinanceFormViewModelFactory create(
      Provider<FinanceRepository> financeServiceProvider,
      Provider<ShippingLocationsViewModel> shippingServiceProvider) {
    return new FinanceFormViewModelFactory(financeServiceProvider, shippingServiceProvider);
  }
}
