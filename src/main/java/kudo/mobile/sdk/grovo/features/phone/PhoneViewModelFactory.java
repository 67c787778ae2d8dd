/*
 * Supplies PhoneViewModel instances for injection; each get call builds a new view model around
 * the repository its provider returns at that moment.
 */
package kudo.mobile.sdk.grovo.features.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.data.MerchantRepository;

public final class PhoneViewModelFactory implements Factory {
  private final Provider<MerchantRepository> repositoryProvider;

  private PhoneViewModelFactory(Provider<MerchantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static creation keeps the constructor private, so instances come only through this method.
   */
  public static PhoneViewModelFactory create(Provider<MerchantRepository> repositoryProvider) {
    return new PhoneViewModelFactory(repositoryProvider);
  }

  @Override public final Object get() {
    return new PhoneViewModel(repositoryProvider.get());
  }
}
