/*
 * Dagger factory supplying a String read from GrovoSdk.getStickerBaseUrlSecondary() on every
 * get().
 */
package kudo.mobile.sdk.grovo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.grovo.GrovoSdk;

public final class ProvideBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private ProvideBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideBaseUrlFactory create(NetworkModule module) {
    return new ProvideBaseUrlFactory(module);
  }

  @Override
  public String get() {
    // If the SDK returns null at the moment of the call, checkNotNull throws NullPointerException
    // with this message instead of injecting null.
    return Preconditions.checkNotNull(
        GrovoSdk.getStickerBaseUrlSecondary(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
