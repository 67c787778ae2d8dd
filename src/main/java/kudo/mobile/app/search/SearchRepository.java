/*
 * Single entry point the presenter uses. It passes history reads and writes to the local store and
 * searches to the remote source. cancel affects only remote requests, since history loads finish
 * synchronously.
 */
package kudo.mobile.app.search;

import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;

final class SearchRepository implements AutoCompleteSource {

    private static SearchRepository instance;
    private final LocalHistoryStore historyStore;
    private final RemoteSearchSource remoteSource;

    private SearchRepository(LocalHistoryStore searchHistoryHelper, RemoteSearchSource remoteSource) {
        this.historyStore = searchHistoryHelper;
        this.remoteSource = remoteSource;
    }

    /**
     * Lazy singleton; once it exists, sources passed in later are ignored.
     */
    public static SearchRepository getInstance(LocalHistoryStore historyStore,
                                               RemoteSearchSource apiService) {
        if (instance == null) {
            instance = new SearchRepository(historyStore, apiService);
        }
        return instance;
    }

    public final void loadHistory(ResultCallback callback) {
        historyStore.loadHistory(callback);
    }

    /**
     * Results arrive only on a successful response.
     */
    public final void search(String query, ResultCallback callback) {
        remoteSource.search(query, callback);
    }

    public final void saveHistory(SearchAutoComplete item) {
        historyStore.saveHistory(item);
    }

    public final void cancel() {
        remoteSource.cancel();
    }
}
