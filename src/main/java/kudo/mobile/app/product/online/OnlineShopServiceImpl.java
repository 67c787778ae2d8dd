/*
 * Loads online-shop items through the REST client and turns each outcome into an ItemsCallback
 * call. Both requests enqueue the same pair of callbacks: one handles results and errors, the
 * other handles a retry or cancel ending.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class OnlineShopServiceImpl implements OnlineShopService {

    /**
     * The first call creates the shared instance. Later calls return that instance and ignore
     * their restClient argument.
     */
    public static OnlineShopServiceImpl getInstance(final KudoApi restClient) {
        if (instance == null) {
            instance = new OnlineShopServiceImpl(restClient);
        }
        return instance;
    }

    private static OnlineShopServiceImpl instance;
    private final KudoApi restClient;

    private OnlineShopServiceImpl(final KudoApi restClient) {
        this.restClient = restClient;
    }



    @Override
    public void searchItems(int channelId, final String query, final ItemsCallback itemsCallback) {
        restClient.getSelectedItems(channelId, query, -1, "asc", "name", 1, 15).enqueue(
                createListCallback(itemsCallback), createFinishCallback(itemsCallback));
    }

    @Override
    public void loadItemsByCategory(int categoryId, final ItemsCallback itemsCallback) {
        restClient.getSelectedItems(1, Integer.valueOf(categoryId), 1, 15).enqueue(createListCallback(itemsCallback), createFinishCallback(itemsCallback));
    }

    /**
     * Finish callback pada setiap pemanggilan API ke server
     *
     * @param itemsCallback callback jika API selesai diakses
     * @return finish callback
     */

    private RetryCallback createFinishCallback(final ItemsCallback itemsCallback) {
        return new RetryCallback() {
            @Override
            public void onRetry() {
                // Both a retry and a cancel end the request for the caller as a failure.
                itemsCallback.onFailure();
            }

            @Override
            public void onCancel() {
                itemsCallback.onFailure();
            }
        };
    }

    private ResultCallback<List<OnlineShopItem>> createListCallback(final ItemsCallback callback) {
        return new ResultCallback<List<OnlineShopItem>>() {
            @Override
            public void onSuccess(List<OnlineShopItem> result) {
                // An empty list counts as a failure, so onItemsLoaded only receives lists with at
                // least one item.
                if (!result.isEmpty()) {
                    callback.onItemsLoaded(result);
                } else {
                    callback.onFailure();
                }
            }


            @Override
            public void onError(int code, String message) {
                // The code and message are dropped, so the caller only learns that loading failed.
                callback.onFailure();
            }

            @Override
            public void onFailure(Throwable t) {
                KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message);
                callback.onFailure();
            }
        };
    }
}
