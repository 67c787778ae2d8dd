/*
 * Dagger factory that builds a new BillPayRepository on each get(), taking a LocalStorage and a
 * RemoteDataSource from its providers at that moment.
 */
package kudo.mobile.app.billpay.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPayRepositoryFactory implements Factory {
  private final Provider<LocalStorage> localProvider;
  private final Provider<RemoteDataSource> remoteProvider;

  private BillPayRepositoryFactory(Provider<LocalStorage> localProvider,
      Provider<RemoteDataSource> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  /**
   * Because the constructor is private, this is the only way to obtain a factory.
   */
  public static BillPayRepositoryFactory create(Provider<LocalStorage> local,
      Provider<RemoteDataSource> remote) {
    return new BillPayRepositoryFactory(local, remote);
  }

  @Override
  public final Object get() {
    return new BillPayRepository(this.localProvider.get(), this.remoteProvider.get());
  }
}
