/*
 * Dagger factory that builds a new UtilityInteractor on each get(), taking one local and one
 * remote repository from its providers. The constructor is private, so instances come from create,
 * which only stores the providers and resolves neither.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilityInteractor_Factory implements Factory<UtilityInteractor> {
  private final Provider<UtilityLocalRepository> localRepositoryProvider;
  private final Provider<UtilityRemoteRepository> remoteRepositoryProvider;

  private UtilityInteractor_Factory(
      Provider<UtilityLocalRepository> localRepositoryProvider,
      Provider<UtilityRemoteRepository> remoteRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override public UtilityInteractor get() {
    // Whether repeated calls share repositories depends on the providers passed to create, not on
    // this factory.
    return new UtilityInteractor(
        localRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static UtilityInteractor_Factory create(
      Provider<UtilityLocalRepository> localRepositoryProvider,
      Provider<UtilityRemoteRepository> remoteRepositoryProvider) {
    return new UtilityInteractor_Factory(localRepositoryProvider, remoteRepositoryProvider);
  }
}
