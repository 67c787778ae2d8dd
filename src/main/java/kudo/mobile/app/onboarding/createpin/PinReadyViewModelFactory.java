/*
 * Stateless factory shared through one static instance; each get still returns a new
 * PinReadyViewModel.
 */
package kudo.mobile.app.onboarding.createpin;

import dagger.internal.Factory;

public final class PinReadyViewModelFactory implements Factory {
  private static final PinReadyViewModelFactory INSTANCE = new PinReadyViewModelFactory();

  @Override
  public final Object get() {
    return new PinReadyViewModel();
  }

  public static PinReadyViewModelFactory getInstance() {
    return INSTANCE;
  }
}
