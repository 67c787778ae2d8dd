/*
 * Dagger factory for the TuvaNavigator binding. Each get() returns a new TuvaNavigatorImpl, so
 * callers depend only on the interface.
 */
package kudo.mobile.app.ovotuva.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.ovotuva.base.TuvaNavigator;
import kudo.mobile.app.ovotuva.base.TuvaNavigatorImpl;

public final class TuvaNavigatorFactory implements Factory {
  private final TuvaModule module;

  private TuvaNavigatorFactory(TuvaModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {

    // Dagger's standard guard for non-nullable provides methods. A freshly constructed object is
    // never null, so this check cannot fail here.
    return (TuvaNavigator) Preconditions.checkNotNull(new TuvaNavigatorImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TuvaNavigatorFactory create(TuvaModule tuvaModule) {
    return new TuvaNavigatorFactory(tuvaModule);
  }
}
