/*
 * Dagger factory that builds an EarningsRepository from a wallet API provider and a string
 * resolver provider. Instances are made only through the static create method.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class EarningsRepositoryFactory implements Factory<EarningsRepository> {
  private final Provider<WalletApi> walletApiProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private EarningsRepositoryFactory(
      final Provider<WalletApi> walletApiProvider,
      final Provider<StringResolver> stringResolverProvider) {
      this.walletApiProvider = walletApiProvider;
      this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public EarningsRepository get() {
    // Each get call builds a new repository from the current provider values; this class keeps no
    // instance of its own.
    return new EarningsRepository(walletApiProvider.get(), stringResolverProvider.get());
  }

  public static EarningsRepositoryFactory create(
      final Provider<WalletApi> walletApiProvider,
      final Provider<StringResolver> stringResolverProvider) {
    return new EarningsRepositoryFactory(walletApiProvider, stringResolverProvider);
  }
}
