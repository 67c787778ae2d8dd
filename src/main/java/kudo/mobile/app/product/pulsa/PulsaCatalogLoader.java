/*
 * Fetches the pulsa catalog for a given path through PulsaApi and reports the outcome through a
 * single two-method callback. Server errors pass through with their own code and message. A
 * transport failure, a retry prompt and a cancel become the fixed codes 5, 7 and 1, each with a
 * localized message looked up through ContextStringProvider.
 */
package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.product.pulsa.e.PulsaApi;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ContextStringProvider;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;

public final class PulsaCatalogLoader implements PulsaProductsLoader {
    private PulsaApi catalogApi;
    ContextStringProvider stringResolver;

    public PulsaCatalogLoader(PulsaApi catalogApi, ContextStringProvider stringResolver) {
        this.catalogApi = catalogApi;
        this.stringResolver = stringResolver;
    }

    @Override
    public void loadProducts(String productId, final ProductsCallback<ProductsPulsa> callback) {
        // PulsaMenuPresenter.loadCatalog switches on the codes 1, 5 and 7 set below, so changing
        // one of them here needs the matching case there; any other code reaches its default
        // branch with the server message.
        catalogApi.getPulsaCatalog(productId).enqueue(new ResultCallback<ProductsPulsa>() {
            @Override
            public void onSuccess(ProductsPulsa response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(5, stringResolver.getString(PulsaResources.StringIds.failureMessage));
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, stringResolver.getString(PulsaResources.StringIds.networkErrorMessage));
            }

            @Override
            public void onCancel() {
                callback.onError(1, stringResolver.getString(PulsaResources.StringIds.timeoutErrorMessage));
            }
        });
    }
}
