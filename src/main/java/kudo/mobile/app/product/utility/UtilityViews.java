package kudo.mobile.app.product.utility;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;

/**
 * Only usable inside this package, since the enclosing interface is package-private.
 * The utility data sources implement it; each overrides the calls it serves and leaves the rest
 * doing nothing.
 */
interface UtilityViews {

    default void fetchInquiry(String region, String customerId, Integer productId,
            String merchant, InquiryListener listener) {
    }

    default void fetchDetail(Integer id, UtilityView view, PausableHandler handler) {
    }

    default void getChild(Integer productId, UtilityView view) {
    }

    default void loadContactFeatureDiscovery(ContactFeatureDiscoveryListener listener) {
    }

    default void setDiscoveryShown(boolean displayed) {
    }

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
