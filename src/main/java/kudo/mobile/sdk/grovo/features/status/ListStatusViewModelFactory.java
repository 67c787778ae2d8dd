/*
 * Dagger factory that builds a ListStatusViewModel around the repository taken from its provider.
 * Each get call asks the provider again and builds a new view model; instances of the factory come
 * only from create.
 */
package kudo.mobile.sdk.grovo.features.status;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class ListStatusViewModelFactory implements Factory<ListStatusViewModel> {
  private final Provider<MerchantRepository> repositoryProvider;

  private ListStatusViewModelFactory(Provider<MerchantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListStatusViewModel get() {
    return new ListStatusViewModel(repositoryProvider.get());
  }

  public static ListStatusViewModelFactory create(Provider<MerchantRepository> repositoryProvider) {
    return new ListStatusViewModelFactory(repositoryProvider);
  }
}
