/*
 * Fills UtilityRemoteRepository's stringProvider field. injectMembers takes a fresh value from the
 * provider on each call, while the static setter writes a value the caller already holds, which is
 * how UtilityRemoteRepository_Factory uses it.
 */
package kudo.mobile.app.product.utility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;

public final class UtilityRemoteRepository_MembersInjector
    implements MembersInjector<UtilityRemoteRepository> {
  private Provider<StringResolver> stringResolverProvider;

  public UtilityRemoteRepository_MembersInjector(
      Provider<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override public void injectMembers(UtilityRemoteRepository instance) {
    // Overwrites any earlier value.
    instance.stringProvider = stringResolverProvider.get();
  }

  public static void setStringProvider(UtilityRemoteRepository instance,
      StringResolver stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
