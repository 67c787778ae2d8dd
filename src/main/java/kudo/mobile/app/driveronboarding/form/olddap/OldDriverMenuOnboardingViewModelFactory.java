/*
 * Stateless Dagger factory kept as one shared instance; each get builds a new
 * OldDriverMenuOnboardingViewModel.
 */
package kudo.mobile.app.driveronboarding.form.olddap;

import dagger.internal.Factory;

public final class OldDriverMenuOnboardingViewModelFactory implements Factory {

  private static final OldDriverMenuOnboardingViewModelFactory INSTANCE =
      new OldDriverMenuOnboardingViewModelFactory();

  public static OldDriverMenuOnboardingViewModelFactory create() {
    // Returns the same instance on every call.
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new OldDriverMenuOnboardingViewModel();
  }
}
