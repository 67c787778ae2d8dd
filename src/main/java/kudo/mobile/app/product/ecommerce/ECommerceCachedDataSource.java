/*
 * A single shared entry point for the ecommerce page's three loads. Each method passes its
 * arguments straight to the remote data source and keeps no results of its own.
 */
package kudo.mobile.app.product.ecommerce;

final class ECommerceCachedDataSource implements EcommercePageView {
    public static ECommerceCachedDataSource instance;

    private final ECommerceRemoteDataSource remoteDataSource;

    private ECommerceCachedDataSource(ECommerceRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Only the first call's remoteDataSource is used. Later calls return that same object and
     * ignore their argument.
     */
    public static ECommerceCachedDataSource getInstance(ECommerceRemoteDataSource
                                                                remoteDataSource) {
        if (instance == null) {
            instance = new ECommerceCachedDataSource(remoteDataSource);
        }

        return instance;
    }

    @Override
    public void loadCategoryGroups(int categoryMenuId, final CategoryView callback) {
        remoteDataSource.loadCategoryGroups(categoryMenuId, callback);
    }

    @Override
    public void loadPromos(int promoboxTypeId, final PromoView callback) {
        remoteDataSource.loadPromos(promoboxTypeId, callback);
    }

    @Override
    public void loadHotItems(final OnlineShopView callback) {
        remoteDataSource.loadHotItems(callback);
    }
}
