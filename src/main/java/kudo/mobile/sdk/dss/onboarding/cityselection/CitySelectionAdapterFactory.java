/*
 * Supplies a new city adapter on each get call, wrapped in a non-null check. The module passed to
 * create is stored but is not used when building the adapter.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CitySelectionAdapterFactory implements Factory<CitySelectionAdapter> {
  private final CitySelectionModule module;

  private CitySelectionAdapterFactory(CitySelectionModule module) {
    this.module = module;
  }

  public static CitySelectionAdapterFactory create(CitySelectionModule module) {
    return new CitySelectionAdapterFactory(module);
  }

  @Override
  public final CitySelectionAdapter get() {
    return Preconditions.checkNotNull(new CitySelectionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
