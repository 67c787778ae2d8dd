package kudo.mobile.app.product.utility;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;

/**
 * Only usable inside this package, since the enclosing interface is package-private.
 */
interface UtilityViews {

    interface UtilityView {

        void showProduct(ProductsUtilityChild productsUtilityChild);

        void showMessage(String messageResponse);

        void showError(String errorMessage);

        void hideLoading();

        void showLoading();

    }

    interface InquiryListener {

        void onInquiryLoaded(String message);

        void onServerError(int error, String message);

        void onNetworkError(String message);

    }

    interface ContactFeatureDiscoveryListener {
        /**
         * The final on the parameter does not bind implementers.
         */
        void onContactFeatureDiscoveryLoaded(final boolean isAllowedToAccessContact);
    }
}
