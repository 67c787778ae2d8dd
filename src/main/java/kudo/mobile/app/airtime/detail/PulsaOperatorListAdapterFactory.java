/*
 * Dagger factory that returns a new PulsaOperatorListAdapter from its no-argument constructor on
 * every get call. create keeps the module holder it is given.
 */
package kudo.mobile.app.airtime.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulsaOperatorListAdapterFactory implements Factory {
  private final PulsaOperatorListModuleHolder module;

  private PulsaOperatorListAdapterFactory(PulsaOperatorListModuleHolder module) {
    this.module = module;
  }

  public static PulsaOperatorListAdapterFactory create(PulsaOperatorListModuleHolder module) {
    return new PulsaOperatorListAdapterFactory(module);
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(new PulsaOperatorListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
