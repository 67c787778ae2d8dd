/*
 * Dagger factory supplying a String read from GrovoSdk.getStickerBaseUrl() on every get().
 */
package kudo.mobile.sdk.grovo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.grovo.GrovoSdk;

public final class ProvideApiKeyFactory implements Factory<String> {
  private final NetworkModule module;

  private ProvideApiKeyFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProvideApiKeyFactory create(NetworkModule module) {
    return new ProvideApiKeyFactory(module);
  }

  @Override
  public String get() {
    // If the SDK returns null, for example before it has a value configured, checkNotNull throws
    // NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(
        GrovoSdk.getStickerBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
