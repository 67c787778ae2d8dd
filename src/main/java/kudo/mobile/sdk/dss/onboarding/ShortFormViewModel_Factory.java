/*
 * Builds ShortFormViewModel instances for dependency injection, asking the ShortFormData provider
 * for a value on each get call.
 */
package kudo.mobile.sdk.dss.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.entity.ShortFormData;

public final class ShortFormViewModel_Factory implements Factory<ShortFormViewModel> {
  private final Provider<ShortFormData> dataProvider;

  private ShortFormViewModel_Factory(Provider<ShortFormData> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ShortFormViewModel get() {
    // Each call constructs a new view model; whether the data object is shared depends on the
    // provider.
    return new ShortFormViewModel(dataProvider.get());
  }

  public static ShortFormViewModel_Factory create(Provider<ShortFormData> dataProvider) {
    return new ShortFormViewModel_Factory(dataProvider);
  }
}
