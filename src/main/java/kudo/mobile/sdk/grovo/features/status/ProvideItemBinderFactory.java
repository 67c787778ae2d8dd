/*
 * Dagger factory that hands out a new StatusItemBinder on every get call. The not-null check wraps
 * a freshly constructed object, so it always passes.
 */
package kudo.mobile.sdk.grovo.features.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideItemBinderFactory implements Factory<StatusItemBinder> {
  private final StatusModule module;

  private ProvideItemBinderFactory(StatusModule module) {
    this.module = module;
  }

  @Override
  public StatusItemBinder get() {
    return Preconditions.checkNotNull(
        new StatusItemBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideItemBinderFactory create(StatusModule module) {
    return new ProvideItemBinderFactory(module);
  }
}
