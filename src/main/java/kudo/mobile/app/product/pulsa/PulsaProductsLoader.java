/*
 * Declares how pulsa products are loaded for a category type, with results reported through a
 * Callback of ProductsPulsa.
 */
package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;

public interface PulsaProductsLoader {

    void loadProducts(String categoryType, ProductsCallback<ProductsPulsa> callback);

    interface ProductsCallback<T> extends Callback<T> {

    }
}
