/*
 * Dagger factory for PaymentOptionVaRepository, reachable only through create; every get builds a
 * new repository around the WalletApi the provider returns at that moment.
 */
package kudo.mobile.app.wallet.transactions.paymentoptionva;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentOptionVaRepositoryFactory implements Factory<PaymentOptionVaRepository> {
  private final Provider<WalletApi> provider;

  private PaymentOptionVaRepositoryFactory(Provider<WalletApi> provider) {
    this.provider = provider;
  }

  @Override public PaymentOptionVaRepository get() {
    return new PaymentOptionVaRepository(provider.get());
  }

  public static PaymentOptionVaRepositoryFactory create(Provider<WalletApi> provider) {
    return new PaymentOptionVaRepositoryFactory(provider);
  }
}
