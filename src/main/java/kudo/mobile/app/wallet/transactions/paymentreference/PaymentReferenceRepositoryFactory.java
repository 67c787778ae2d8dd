/*
 * Dagger factory for PaymentReferenceRepository, reachable only through create; every get builds a
 * new repository around the WalletApi the provider returns at that call.
 */
package kudo.mobile.app.wallet.transactions.paymentreference;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentReferenceRepositoryFactory implements Factory<PaymentReferenceRepository> {
  private final Provider<WalletApi> provider;

  private PaymentReferenceRepositoryFactory(Provider<WalletApi> provider) {
    this.provider = provider;
  }

  @Override public PaymentReferenceRepository get() {
    return new PaymentReferenceRepository(provider.get());
  }

  public static PaymentReferenceRepositoryFactory create(Provider<WalletApi> provider) {
    return new PaymentReferenceRepositoryFactory(provider);
  }
}
