/*
 * Dagger factory that builds PaymentMethodChooseViewModel instances from a PaymentMethodLoader
 * provider; callers obtain the factory through create, because the constructor is private.
 */
package kudo.mobile.app.wallet.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.payment.PaymentMethodLoader;

public final class PaymentMethodChooseViewModelFactory implements Factory<PaymentMethodChooseViewModel> {
  private final Provider<PaymentMethodLoader> provider;

  private PaymentMethodChooseViewModelFactory(Provider<PaymentMethodLoader> provider) {
    this.provider = provider;
  }

  /**
   * Each call constructs a new view model and asks the provider for a loader at that moment,
   * instead of reusing an earlier one.
   */
  @Override public PaymentMethodChooseViewModel get() {
    return new PaymentMethodChooseViewModel(provider.get());
  }

  public static PaymentMethodChooseViewModelFactory create(
      Provider<PaymentMethodLoader> provider) {
    return new PaymentMethodChooseViewModelFactory(provider);
  }
}
