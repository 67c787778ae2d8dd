/*
 * Dagger factory that builds a LinkageRepository from a WalletApi provider and a StringResolver
 * provider. Instances come only from create, since the constructor is private.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class LinkageRepositoryFactory implements Factory<LinkageRepository> {
  private final Provider<WalletApi> walletApiProvider;
  private final Provider<StringResolver> stringResolverProvider;

  private LinkageRepositoryFactory(Provider<WalletApi> walletApiProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.walletApiProvider = walletApiProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public final LinkageRepository get() {
    // Each get call reads both providers and builds a new repository, so this factory keeps no
    // instance.
    return new LinkageRepository( walletApiProvider.get(), stringResolverProvider.get() );
  }

  public static LinkageRepositoryFactory create(Provider<WalletApi> walletApiProvider, Provider<StringResolver> stringResolverProvider) {
    return new LinkageRepositoryFactory(walletApiProvider, stringResolverProvider);
  }
}
