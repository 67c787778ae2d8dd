package kudo.mobile.app.newsfeed;

import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;

/**
 * Interface involving Newsfeed data load
 */
public interface NewsfeedDataSource {

    /**
     * Save newsfeed items into database
     *
     * @param items to be saved
     */
    void saveNewsfeeds(List<NewsfeedItem> items);

    /**
     * Delete saved newsfeed items from database
     *
     * @param ids to be deleted
     */
    void deleteByIds(int[] ids);

    /**
     * Post newly read newsfeed ID
     *
     * @param newsfeedId to be posted
     */
    void postEvent(int newsfeedId);

    /**
     * Load all newsfeed items from database that are currently saved
     *
     * @param callback interface
     */
    void loadNewsfeeds(NewsfeedLoadCallback callback, PausableHandler handler);

    /**
     * Load newsfeed items of the given page
     *
     * @param page number
     * @param callback interface
     */
    void loadNewsfeedsByPage(int page, NewsfeedLoadCallback callback, PausableHandler handler);

    /**
     * Refresh newsfeed items
     *
     * @param page number
     * @param callback interface
     */
    void refreshNewsfeeds(int page, NewsfeedLoadCallback callback, PausableHandler handler);

    /**
     * Mark the selected newsfeed item as read
     *
     * @param newsfeedId of item to be marked as read
     * @param callback is marking as read successful?
     */
    void markAsRead(int newsfeedId, OnSuccessCallback callback);

    /**
     * Receives load outcomes from a data source.
     */
    interface NewsfeedLoadCallback {

        void onLoaded(List<NewsfeedItem> items);

        /**
         * Both arguments may be null, as NewsfeedDataSourceImpl passes for an empty result.
         */
        void onError(String errorCode, String errorMessage);

        void onResult(NewsfeedResult result);
    }

    /**
     * In NewsfeedDataSourceImpl, result is true only when a new read record was created.
     */
    interface OnSuccessCallback {

        void onSuccess(boolean result);
    }
}
