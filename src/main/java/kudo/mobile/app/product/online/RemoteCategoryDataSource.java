/*
 * Fetches category groups through getWholesaleMainPage and maps each response outcome onto
 * CategoryCallback. Data and status errors pass straight through, and a thrown failure becomes
 * onUnexpectedError. Both retry and cancel become onNetworkError.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

final class RemoteCategoryDataSource implements CategoryDataSource {
    private static RemoteCategoryDataSource instance;
    private final KudoApi apiClient;

    /**
     * Synchronized, so concurrent first calls create one instance. The first apiClient is kept.
     */
    public static synchronized RemoteCategoryDataSource getInstance(KudoApi apiClient) {
        if (instance == null) {
            instance = new RemoteCategoryDataSource(apiClient);
        }
        return instance;
    }

    private RemoteCategoryDataSource(KudoApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void loadCategories(final CategoryCallback<List<CategoryGroup>> callback) {
        apiClient.getWholesaleMainPage().enqueue(new ResultCallback<List<CategoryGroup>>() {
            @Override
            public void onSuccess(List<CategoryGroup> categoryGroups) {
                callback.onSuccess(categoryGroups);
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onError(statusCode, message);
            }

            @Override
            public void onFailure(Throwable t) {
                // The Throwable is not passed on; the callback learns only that the failure was
                // unexpected.
                callback.onUnexpectedError();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel are not told apart, and both report a network error.
                callback.onNetworkError();
            }

            @Override
            public void onCancel() {
                callback.onNetworkError();
            }
        });
    }
}
