/*
 * Declares the callback through which a bound product summary is handed to a list row.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.product.online.ProductSummary;

public interface ProductItemBinder {

    public static interface ProductItemCallback {
        void onItemBound(ProductSummary productSummary);
    }

}
