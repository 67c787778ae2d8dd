/*
 * Dagger factory that returns one shared instance of itself and builds a new, separate view model
 * on each get() call.
 */
package kudo.mobile.app.wallet.ovopin;

import dagger.internal.Factory;

public final class OvoPinViewModelFactory implements Factory<OvoPinViewModel> {
  private static final OvoPinViewModelFactory INSTANCE = new OvoPinViewModelFactory();

  public static OvoPinViewModelFactory create() {
    return INSTANCE;
  }

  @Override
  public final OvoPinViewModel get() {
    return new OvoPinViewModel();
  }
}
