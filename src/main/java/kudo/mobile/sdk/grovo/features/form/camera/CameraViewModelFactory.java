/*
 * Dagger Factory that builds a new CameraViewModel on each get call, fetching the repository from
 * its Provider at that moment rather than when the factory is created.
 */
package kudo.mobile.sdk.grovo.features.form.camera;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class CameraViewModelFactory implements Factory<CameraViewModel> {
  private final Provider<MerchantRepository> providerOfRepository;

  private CameraViewModelFactory(Provider<MerchantRepository> providerOfRepository) {
    this.providerOfRepository = providerOfRepository;
  }

  @Override
  public CameraViewModel get() {
    return new CameraViewModel(providerOfRepository.get());
  }

  /**
   * The only way to obtain an instance, since the constructor is private.
   */
  public static CameraViewModelFactory create(Provider<MerchantRepository> providerOfRepository) {
    return new CameraViewModelFactory(providerOfRepository);
  }
}
