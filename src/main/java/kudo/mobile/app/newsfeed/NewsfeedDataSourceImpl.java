/*
 * Implements NewsfeedDataSource on top of a local database helper and a preferences store, through
 * a single shared instance. It saves and loads newsfeed items, attaches each item's images when
 * loading, records read status, and publishes the last-read id through the preferences. Failures
 * to save are logged to the crash reporter, and load failures are reported through the callback.
 * The two paged methods throw.
 */
package kudo.mobile.app.newsfeed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedStatusRead;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class NewsfeedDataSourceImpl implements NewsfeedDataSource {

    private static NewsfeedDataSourceImpl instance;

    private final KudoDatabaseHelper database;

    private final NewsfeedPreferences eventBus;

    private NewsfeedDataSourceImpl(KudoDatabaseHelper database, NewsfeedPreferences eventBus) {
        this.database = database;
        this.eventBus = eventBus;
    }

    /**
     * The first call fixes the database helper and the preferences store; later calls return that
     * same instance and ignore their arguments.
     */
    public static NewsfeedDataSourceImpl getInstance(KudoDatabaseHelper database, NewsfeedPreferences eventBus) {
        if (instance == null) {
            instance = new NewsfeedDataSourceImpl(database, eventBus);
        }
        return instance;
    }

    @Override
    public final void saveNewsfeeds(List<NewsfeedItem> items) {
        // Any exception from saving is logged and not rethrown, so the caller gets no signal that
        // the save failed.
        try {
            database.saveNewsfeedItems(items);
        } catch (Exception e) {
            CrashReporter.logError(e);
        }
    }

    @Override
    public final void deleteByIds(int[] ids) {
        database.markNewsfeedRead(ids);
    }

    @Override
    public final void postEvent(int newsfeedId) {
        // Writes the id into the newsPromoIdLastRead preference, so readers of that preference see
        // the most recently read item.
        eventBus.getNewsPromoIdLastRead().put(newsfeedId);
    }

    @Override
    public final void loadNewsfeeds(NewsfeedLoadCallback callback, PausableHandler handler) {
        RuntimeExceptionDao<NewsfeedItem, ?> dao = database.getRuntimeExceptionDao(NewsfeedItem.class);

        // The row count and the item list are both read before any clearing, so this call still
        // delivers the items it has already read.
        int itemCount = (int) dao.countOf();
        List<NewsfeedItem> newsItems = database.getNewsfeedItems();

        // When more than 20 rows are stored (21, for example), the newsfeed table is cleared. If
        // the clear fails, it is logged, onError gets a null code and message, and the method
        // returns without calling onLoaded.
        if (itemCount > 20) {
            try {
                database.clearNewsfeed();
            } catch (SQLException e) {
                CrashReporter.logError(e);
                callback.onError(null, null);
                return;
            }
        }
        // Each item gets its images looked up by its id. A null or empty list is reported as
        // onError(null, null), not as onLoaded with no items.
        if (newsItems != null && !newsItems.isEmpty()) {
            for (NewsfeedItem item : newsItems) {
                item.setImages(database.getNewsfeedImage(item.getId()));
            }

            for (NewsfeedItem item : newsItems) {
                item.setImages(database.getNewsfeedImage(item.getId()));
            }

            callback.onLoaded(newsItems);
        } else {
            callback.onError(null, null);
        }

    }

    @Override
    public final void loadNewsfeedsByPage(int page, NewsfeedLoadCallback callback, PausableHandler handler) {
        // Paged loading is not supported by this source; calling loadNewsfeedsByPage or
        // refreshNewsfeeds throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void refreshNewsfeeds(int page, NewsfeedLoadCallback callback, PausableHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void markAsRead(int newsfeedId, OnSuccessCallback callback) {
        NewsfeedStatusRead statusRead = new NewsfeedStatusRead();
        statusRead.setNewsfeedId(newsfeedId);
        RuntimeExceptionDao<NewsfeedStatusRead, ?> dao = database.getRuntimeExceptionDao(NewsfeedStatusRead.class);
        // createOrUpdate inserts a new row or updates an existing one. The callback receives
        // isCreated(): true when a new row was inserted and false when an existing one was
        // updated.
        Dao.CreateOrUpdateStatus status = dao.createOrUpdate(statusRead);
        callback.onSuccess(status.isCreated());
    }
}
