/*
 * Issues the ecommerce page's three API requests and wires each to a result callback and a retry
 * callback built around the same view callback. Success, error, failure, retry and cancel
 * therefore all end up on that one view. One shared instance is kept.
 */
package kudo.mobile.app.product.ecommerce;

import kudo.mobile.app.rest.KudoApi;

final class ECommerceRemoteDataSource implements EcommercePageView {
    private static ECommerceRemoteDataSource instance;

    private final KudoApi apiService;

    private ECommerceRemoteDataSource(KudoApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Only the first restClient is stored. Later calls return the first instance and ignore their
     * argument.
     */
    public static ECommerceRemoteDataSource getInstance(KudoApi restClient) {
        if (instance == null) {
            instance = new ECommerceRemoteDataSource(restClient);
        }
        return instance;
    }

    @Override
    public void loadCategoryGroups(int categoryMenuId, final CategoryView callback) {
        apiService.requestEcommerceMenu(categoryMenuId)
                .enqueue(new CategoryGroupsResultCallback(callback),
                        new CategoryGroupsRetryCallback(callback));
    }

    @Override
    public void loadPromos(int promoboxTypeId, final PromoView callback) {
        apiService.requestEcommercePromobox(promoboxTypeId)
                .enqueue(new PromosResultCallback(callback), new PromosRetryCallback(callback));
    }

    public void loadHotItems(final OnlineShopView callback) {
        // Hot items are always requested with the fixed arguments -1, 1 and 15.
        apiService.getHotItems(-1, 1, 15)
                .enqueue(new HotItemsResultCallback(callback), new HotItemsRetryCallback(callback));
    }
}
