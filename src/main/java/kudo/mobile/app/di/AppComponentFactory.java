/*
 * Dagger factory that yields the KeyManager held by the KudoMobileApplication. It fetches the
 * application from its provider on each get call.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.crypto.KeyManager;

public final class AppComponentFactory implements Factory<KeyManager> {
  private final AppModule module;
  private final Provider<KudoMobileApplication> provider;

  private AppComponentFactory(AppModule module, Provider<KudoMobileApplication> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public KeyManager get() {
    // The key manager is not created here; it is whatever getKeyManager returns at call time. A
    // null from that call throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        provider.get().getKeyManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppComponentFactory create(
      AppModule module, Provider<KudoMobileApplication> provider) {
    return new AppComponentFactory(module, provider);
  }
}
