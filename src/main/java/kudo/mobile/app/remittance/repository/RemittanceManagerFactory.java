/*
 * Dagger factory that keeps repository and local-source providers and, on each get, builds a new
 * RemittanceManager from their current instances. create is the only way to obtain the factory.
 */
package kudo.mobile.app.remittance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemittanceManagerFactory implements Factory {

  private final Provider<RemittanceRepository> repository;
  private final Provider<RemittanceLocalSource> localSource;

  private RemittanceManagerFactory(
      Provider<RemittanceRepository> repository, Provider<RemittanceLocalSource> localSource) {
    this.repository = repository;
    this.localSource = localSource;
  }

  @Override
  public final Object get() {
    return new RemittanceManager(repository.get(), localSource.get());
  }

  public static RemittanceManagerFactory create(
      Provider<RemittanceRepository> repository, Provider<RemittanceLocalSource> localSource) {
    return new RemittanceManagerFactory(repository, localSource);
  }
}
