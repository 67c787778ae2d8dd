/*
 * Loads relevant GlobalCategoryTier1 categories from the API and turns every outcome into the
 * loader's Callback. Success passes the list on, and each failure becomes onError with a message.
 * There are two lookups, one by category id and name and one by id alone. This loader does not
 * store categories.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class RelevantCategoryRepository implements CategoryLoader {
    private static RelevantCategoryRepository instance;
    private final KudoApi apiClient;

    private RelevantCategoryRepository(KudoApi apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The first call's client is kept, and later arguments are ignored.
     */
    public static RelevantCategoryRepository getInstance(KudoApi apiClient) {
        if (instance == null) {
            instance = new RelevantCategoryRepository(apiClient);
        }
        return instance;
    }

    @Override
    public final void loadCategories(int categoryId, String categoryName, Callback callback) {
        // categoryName and categoryId go in the third and fourth arguments; every other argument
        // is null.
        apiClient.getRelevantCategories(null, null, categoryName, categoryId, null).enqueue(
                createCategoriesCallback(callback), createErrorCallback(callback));
    }

    public final void fetchCategoriesById(int categoryId, Callback callback) {
        // Here the id goes in the second argument, and the rest are null.
        apiClient.getRelevantCategories(null, categoryId, null, null, null).enqueue(
                createCategoriesCallback(callback), createErrorCallback(callback));
    }

    @Override
    public final void onCategoriesLoaded(List<GlobalCategoryTier1> categories, int vendorId,
            String type) {
        // Storing is not supported, so any call throws.
        throw new UnsupportedOperationException();
    }

    private RetryCallback createErrorCallback(final Callback callback) {
        return new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry maps to the no_internet_access text, taken from the object returned by
                // KudoMobileApplication_.cancelNotifications().
                callback.onError(KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.no_internet_access));
            }

            @Override
            public void onCancel() {
                // A cancel maps to connection_timeout_message, the same text a failed request
                // gets.
                callback.onError(KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.connection_timeout_message));
            }
        };
    }

    private ResultCallback<List<GlobalCategoryTier1>> createCategoriesCallback(
            final Callback callback) {
        return new ResultCallback<List<GlobalCategoryTier1>>() {
            @Override
            public void onSuccess(List<GlobalCategoryTier1> categories) {
                // An empty result is still delivered to onSuccess as an empty list.
                callback.onSuccess(categories);
            }

            @Override
            public void onError(int statusCode, String message) {
                // statusCode is dropped; only the message reaches the callback.
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(KudoMobileApplication_.cancelNotifications()
                        .getString(R.string.connection_timeout_message));
            }
        };
    }
}
