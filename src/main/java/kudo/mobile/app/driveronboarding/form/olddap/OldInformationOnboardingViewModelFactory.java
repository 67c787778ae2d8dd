/*
 * Stateless Dagger factory kept as one shared instance; each get builds a new
 * OldInformationOnboardingViewModel.
 */
package kudo.mobile.app.driveronboarding.form.olddap;

import dagger.internal.Factory;

public final class OldInformationOnboardingViewModelFactory implements Factory {

  private static final OldInformationOnboardingViewModelFactory INSTANCE =
      new OldInformationOnboardingViewModelFactory();

  public static OldInformationOnboardingViewModelFactory create() {
    // Returns the same instance on every call.
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new OldInformationOnboardingViewModel();
  }
}
