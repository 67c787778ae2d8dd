/*
 * Builds a new ScannerSearchViewModel on each get() call, passing it the MerchantRepository the
 * provider returns at that moment. The constructor is private, so create is the only way to obtain
 * this factory.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersearch;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class ScannerSearchViewModelFactory implements Factory<ScannerSearchViewModel> {
  private final Provider<MerchantRepository> useCase;

  private ScannerSearchViewModelFactory(Provider<MerchantRepository> useCase) {
    this.useCase = useCase;
  }

  @Override
  public final ScannerSearchViewModel get() {
    return new ScannerSearchViewModel(useCase.get());
  }

  public static ScannerSearchViewModelFactory create(Provider<MerchantRepository> useCase) {
    return new ScannerSearchViewModelFactory(useCase);
  }
}
