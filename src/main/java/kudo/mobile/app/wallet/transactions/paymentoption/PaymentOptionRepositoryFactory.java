/*
 * Dagger factory for PaymentOptionRepository, reachable only through create; every get builds a
 * new repository around the WalletApi the provider returns at that moment.
 */
package kudo.mobile.app.wallet.transactions.paymentoption;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentOptionRepositoryFactory implements Factory<PaymentOptionRepository> {
  private final Provider<WalletApi> provider;

  private PaymentOptionRepositoryFactory(Provider<WalletApi> provider) {
    this.provider = provider;
  }

  @Override public PaymentOptionRepository get() {
    return new PaymentOptionRepository(provider.get());
  }

  public static PaymentOptionRepositoryFactory create(Provider<WalletApi> provider) {
    return new PaymentOptionRepositoryFactory(provider);
  }
}
