/*
 * Wraps the network catalog loader so that each successful catalog fetch is written to the local
 * store before the caller sees it. PulsaCatalogLoader performs the request and
 * PulsaProductsLoaderImpl stores the result. Only the store's success callback passes the products
 * on to the caller's callback.
 */
package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;

public final class CachedPulsaCatalogLoader implements PulsaProductsLoader {
    final PulsaProductsLoaderImpl catalogCache;
    private final PulsaCatalogLoader catalogLoader;

    CachedPulsaCatalogLoader(PulsaProductsLoaderImpl catalogCache, PulsaCatalogLoader catalogLoader) {
        this.catalogCache = catalogCache;
        this.catalogLoader = catalogLoader;
    }

    @Override
    public void loadProducts(String productId, final ProductsCallback<ProductsPulsa> callback) {
        catalogLoader.loadProducts(productId, new ProductsCallback<ProductsPulsa>() {

            @Override
            public void onSuccess(final ProductsPulsa productsPulsa) {
                // Hand the products on only after they have been stored.
                catalogCache.storeProducts(productsPulsa, new ProductsCallback<ProductsPulsa>() {
                    @Override
                    public void onSuccess(ProductsPulsa data) {
                        // Forwards the object fetched from the network, not the one the store
                        // hands back.
                        callback.onSuccess(productsPulsa);
                    }

                    @Override
                    public void onError(int errorType, String errorMessage) {
                    }
                });
            }

            // Network errors pass straight through with their type and message, so callers such as
            // PulsaMenuPresenter see the same codes as from PulsaCatalogLoader.
            @Override
            public void onError(int errorType, String errorMessage) {
                callback.onError(errorType, errorMessage);
            }
        });
    }
}
