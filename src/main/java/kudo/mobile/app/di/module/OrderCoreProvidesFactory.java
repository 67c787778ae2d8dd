/*
 * Supplies the CartFlags binding as a CheckoutFlagsBridge built on the AppPrefs obtained from an
 * injected provider. Each get call reads the provider, builds the bridge and passes it through
 * Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.CheckoutFlagsBridge;
import kudo.mobile.app.ordercore.cart.CartFlags;
import kudo.mobile.app.prefs.AppPrefs;

/**
 * Builds CartFlags from AppPrefs, one new CheckoutFlagsBridge per call.
 */
public final class OrderCoreProvidesFactory implements Factory<CartFlags> {
  private final AppProvidersModule module;

  /**
   * Source of the AppPrefs passed to CheckoutFlagsBridge; read on every get call rather than when
   * the factory is created.
   */
  private final Provider<AppPrefs> dependencyProvider;

  private OrderCoreProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static OrderCoreProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    return new OrderCoreProvidesFactory(module, dependencyProvider);
  }

  @Override
  public CartFlags get() {
    return Preconditions.checkNotNull(
        new CheckoutFlagsBridge(dependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
