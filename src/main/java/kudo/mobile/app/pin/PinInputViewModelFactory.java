/*
 * Hands out one shared factory whose get builds a new PinInputViewModel on each call, with no
 * dependencies.
 */
package kudo.mobile.app.pin;

import dagger.internal.Factory;

public final class PinInputViewModelFactory implements Factory {
  private static final PinInputViewModelFactory INSTANCE = new PinInputViewModelFactory();

  public static PinInputViewModelFactory create() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new PinInputViewModel();
  }
}
