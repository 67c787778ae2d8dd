/*
 * Dagger factory that builds a new CachedPulsaCatalogLoader on each get() call, taking the store
 * and the network loader from their providers at that moment. Instances of the factory come only
 * from create, since the constructor is private.
 */
package kudo.mobile.app.product.pulsa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachedPulsaCatalogLoader_Factory implements Factory<CachedPulsaCatalogLoader> {
  private final Provider<PulsaProductsLoaderImpl> catalogCacheProvider;

  private final Provider<PulsaCatalogLoader> catalogLoaderProvider;

  private CachedPulsaCatalogLoader_Factory(
      Provider<PulsaProductsLoaderImpl> catalogCacheProvider,
      Provider<PulsaCatalogLoader> catalogLoaderProvider) {
    this.catalogCacheProvider = catalogCacheProvider;
    this.catalogLoaderProvider = catalogLoaderProvider;
  }

  @Override
  public CachedPulsaCatalogLoader get() {
    // Whether two loaders share the same dependencies depends on how those providers are scoped.
    return new CachedPulsaCatalogLoader(catalogCacheProvider.get(), catalogLoaderProvider.get());
  }

  public static CachedPulsaCatalogLoader_Factory create(
      Provider<PulsaProductsLoaderImpl> catalogCacheProvider,
      Provider<PulsaCatalogLoader> catalogLoaderProvider) {
    return new CachedPulsaCatalogLoader_Factory(catalogCacheProvider, catalogLoaderProvider);
  }
}
