/*
 * create always returns one shared factory instance, while each get call builds a new, separate
 * city-step view model.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import dagger.internal.Factory;

public final class CitySelectionViewModelFactory implements Factory<CitySelectionViewModel> {
  private static final CitySelectionViewModelFactory INSTANCE =
      new CitySelectionViewModelFactory();

  public static CitySelectionViewModelFactory create() {
    return INSTANCE;
  }

  @Override
  public final CitySelectionViewModel get() {
    return new CitySelectionViewModel();
  }
}
