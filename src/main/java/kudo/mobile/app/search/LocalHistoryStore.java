/*
 * Keeps recent search selections in a local ORMLite table and turns them back into suggestions.
 * saveHistory inserts or updates a row keyed by the tag text, bumping its count and timestamp.
 * loadHistory reads the five most recently updated rows and passes them, marked as history, to the
 * callback on the calling thread.
 */
package kudo.mobile.app.search;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;
import kudo.mobile.app.entity.onlineshop.SearchHistory;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

final class LocalHistoryStore implements AutoCompleteSource {

    private static LocalHistoryStore instance;
    private final KudoDatabaseHelper helper;

    private LocalHistoryStore(KudoDatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * Lazy singleton: the first call's helper is kept and later arguments are ignored.
     */
    public static LocalHistoryStore getInstance(KudoDatabaseHelper helper) {
        if (instance == null) {
            instance = new LocalHistoryStore(helper);
        }
        return instance;
    }

    public final void loadHistory(ResultCallback callback) {
        RuntimeExceptionDao<SearchHistory, String> searchDao = helper
                .getRuntimeExceptionDao(SearchHistory.class);
        QueryBuilder<SearchHistory, String> queryBuilder = searchDao.queryBuilder();
        // Newest first by updatedDate and capped at five rows, so the history list shows at most
        // five entries.
        queryBuilder.limit((long) 5).orderBy("updatedDate", false);
        PreparedQuery<SearchHistory> searchSuggestQuery;

        try {
            searchSuggestQuery = queryBuilder.prepare();
            List<SearchHistory> histories = searchDao.query(searchSuggestQuery);
            List<SearchAutoComplete> results = new ArrayList<>();
            for (SearchHistory item : histories) {
                // The final true flags each entry as history, which decides the presenter's label
                // and the adapter's header rule.
                results.add(
                        new SearchAutoComplete(
                                item.getId(),
                                item.getTag(),
                                item.getRelation(),
                                item.getType(),
                                true));
            }
            // Runs synchronously; if prepare throws SQLException, the catch skips this call and
            // the callback never fires.
            callback.onResults(results);
        } catch (SQLException e) {
            e.getLocalizedMessage();
        }
    }

    public final void saveHistory(SearchAutoComplete item) {
        RuntimeExceptionDao<SearchHistory, String> dao = helper
                .getRuntimeExceptionDao(SearchHistory.class);
        // The tag is the row id, so picking the same text twice updates one row, and an existing
        // row keeps its first id, relation and type.
        SearchHistory history = dao.queryForId(item.getTag());
        // Stored as a string of epoch milliseconds, the value loadHistory sorts on.
        String currentDate = String.valueOf(System.currentTimeMillis());

        if (history == null) {
            SearchHistory newSearchHistory = new SearchHistory(item.getId(),
                    item.getTag(),
                    item.getRelation(),
                    item.getType(),
                    1,
                    currentDate);
            dao.create(newSearchHistory);
        } else {
            history.setCount(history.getCount() + 1);
            history.setUpdatedDate(currentDate);
            dao.update(history);
        }
    }
}
