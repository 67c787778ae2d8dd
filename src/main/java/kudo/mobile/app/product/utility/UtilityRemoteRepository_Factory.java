/*
 * Dagger factory that builds a new UtilityRemoteRepository on every get(). The constructor
 * receives the UtilityApi, and the StringResolver is then written through
 * UtilityRemoteRepository_MembersInjector's static setter, so each returned instance has both
 * dependencies. create only stores the two providers.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;

public final class UtilityRemoteRepository_Factory implements Factory<UtilityRemoteRepository> {
  private final Provider<UtilityApi> utilityApiProvider;
  private final Provider<StringResolver> stringResolverProvider;

  private UtilityRemoteRepository_Factory(
      Provider<UtilityApi> utilityApiProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.utilityApiProvider = utilityApiProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override public UtilityRemoteRepository get() {
    UtilityRemoteRepository instance = new UtilityRemoteRepository(utilityApiProvider.get());
    // The string provider must be in place before the instance is handed out, because
    // fetchInquiry's failure, retry and cancel callbacks read it.
    UtilityRemoteRepository_MembersInjector.setStringProvider(
        instance, stringResolverProvider.get());
    return instance;
  }

  public static UtilityRemoteRepository_Factory create(
      Provider<UtilityApi> utilityApiProvider,
      Provider<StringResolver> stringResolverProvider) {
    return new UtilityRemoteRepository_Factory(utilityApiProvider, stringResolverProvider);
  }
}
