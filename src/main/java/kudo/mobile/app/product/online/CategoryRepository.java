/*
 * Serves category lists for a vendor and product type by asking a local store and then a remote
 * source, passing each success straight to the caller. Remote results are then stamped with the
 * request's vendor and product type and handed to the local source's onCategoriesLoaded to be
 * kept. Only one instance exists per process, built from the first arguments given.
 */
package kudo.mobile.app.product.online;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;

public final class CategoryRepository implements CategoryLoader {

    private static CategoryRepository instance;

    private final CategoryLoader remoteSource;

    private final CategoryLoader localSource;

    /**
     * Later calls return the first instance and ignore their arguments. The null check is not
     * synchronized, so it relies on being called from one thread.
     */
    public static CategoryRepository getInstance(final RelevantCategoryRepository remote, final LocalCategoryStore local) {
        if (instance == null) {
            instance = new CategoryRepository(remote, local);
        }
        return instance;
    }

    private CategoryRepository(final CategoryLoader remote, final CategoryLoader local) {
        this.localSource = local;
        this.remoteSource = remote;
    }

    @Override
    public void onCategoriesLoaded(final List<GlobalCategoryTier1> categories,
                                   final int vendorId, final String productType) {

    }

    @Override
    public void loadCategories(final int vendorId, final String productType, final Callback callback) {
        // The caller's callback can get onSuccess twice, once for each source. Local errors are
        // dropped, so only remote errors reach onError.
        localSource.loadCategories(vendorId, productType, new Callback() {
            @Override
            public void onSuccess(final List<GlobalCategoryTier1> categories) {
                callback.onSuccess(categories);
            }

            @Override
            public void onError(final String message) {
            }
        });
        remoteSource.loadCategories(vendorId, productType, new Callback() {
            @Override
            public void onSuccess(final List<GlobalCategoryTier1> categories) {
                callback.onSuccess(categories);
                // tag the remote categories with the request before caching them locally
                List<GlobalCategoryTier1> localCategories = new ArrayList<>();
                for (GlobalCategoryTier1 category : categories) {
                    // The key is built by string concatenation with no separator, so id 12, vendor
                    // 3 and type "phone" give "123phone". These are the same objects already
                    // passed to the caller, so the caller's list carries these fields too.
                    category.setLocalCategoryId("" + category.getId() + vendorId + productType);
                    category.setVendorId(vendorId);
                    category.setProductType(productType);
                    localCategories.add(category);
                }
                localSource.onCategoriesLoaded(localCategories, vendorId, productType);
            }

            @Override
            public void onError(final String message) {
                callback.onError(message);
            }
        });
    }
}
