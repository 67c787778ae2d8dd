/*
 * Builds a new city-list view model on every get call, taking the repository, preferences storage
 * and string resource provider from their providers at that moment. create only stores the three
 * providers, and nothing is resolved until get runs. Each get resolves all three again.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;
import kudo.mobile.sdk.dss.repository.DssRepository;
import kudo.mobile.sdk.dss.util.ResourceProvider;

public final class ListCitySelectionViewModelFactory implements Factory<ListCitySelectionViewModel> {
  private final Provider<DssRepository> cityRepositoryProvider;

  private final Provider<DssSharedPrefs> storageProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  private ListCitySelectionViewModelFactory(
      Provider<DssRepository> cityRepositoryProvider,
      Provider<DssSharedPrefs> storageProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.storageProvider = storageProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static ListCitySelectionViewModelFactory create(
      Provider<DssRepository> cityRepositoryProvider,
      Provider<DssSharedPrefs> storageProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    return new ListCitySelectionViewModelFactory(
        cityRepositoryProvider,
        storageProvider,
        stringProviderProvider);
  }

  @Override
  public final ListCitySelectionViewModel get() {
    // Argument order matches the view model constructor: repository, then storage, then string
    // provider.
    return new ListCitySelectionViewModel(
        cityRepositoryProvider.get(),
        this.storageProvider.get(),
        stringProviderProvider.get());
  }
}
