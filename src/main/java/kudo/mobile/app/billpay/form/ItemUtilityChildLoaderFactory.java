/*
 * Dagger factory that creates a new child loader on every get, bound to the repository the
 * provider returns at that moment.
 */
package kudo.mobile.app.billpay.form;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.repository.BillPayRepository;

public final class ItemUtilityChildLoaderFactory implements Factory<ItemUtilityChildLoader> {
  private final Provider<BillPayRepository> repositoryProvider;

  /**
   * Private; obtain instances through create.
   */
  private ItemUtilityChildLoaderFactory(Provider<BillPayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemUtilityChildLoader get() {
    return new ItemUtilityChildLoader(repositoryProvider.get());
  }

  public static ItemUtilityChildLoaderFactory create(
      Provider<BillPayRepository> repositoryProvider) {
    return new ItemUtilityChildLoaderFactory(repositoryProvider);
  }
}
