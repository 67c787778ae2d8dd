/*
 * Dagger factory that constructs a new PulsaCatalogLoader on each get() call from the API and
 * string-resolver providers. The private constructor leaves the static create method as the only
 * way to obtain the factory.
 */
package kudo.mobile.app.product.pulsa;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.pulsa.e.PulsaApi;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ContextStringProvider;

public final class PulsaCatalogLoader_Factory implements Factory<PulsaCatalogLoader> {
  private final Provider<PulsaApi> catalogApiProvider;

  private final Provider<ContextStringProvider> stringResolverProvider;

  private PulsaCatalogLoader_Factory(
      Provider<PulsaApi> catalogApiProvider, Provider<ContextStringProvider> stringResolverProvider) {
    this.catalogApiProvider = catalogApiProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public PulsaCatalogLoader get() {
    // Both providers are queried on every call, so this factory never reuses a loader instance.
    return new PulsaCatalogLoader(catalogApiProvider.get(), stringResolverProvider.get());
  }

  public static PulsaCatalogLoader_Factory create(
      Provider<PulsaApi> catalogApiProvider, Provider<ContextStringProvider> stringResolverProvider) {
    return new PulsaCatalogLoader_Factory(catalogApiProvider, stringResolverProvider);
  }
}
