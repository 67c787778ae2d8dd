/*
 * Turns search-screen events into repository calls and view updates. Empty input shows local
 * history, one character clears the list, and two or more start a remote search. Selections and
 * submissions are saved to history before the view opens the result with a label for its source.
 */
package kudo.mobile.app.search;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;

final class SearchPresenterImpl extends ValueHolder<SearchContracts.SearchView2> implements
    SearchContracts.SearchPresenter {

    /**
     * Label from the latest selection; an unrecognised type keeps the previous value, which is
     * null on the first selection.
     */
    private String currentLabel;
    private final SearchRepository repository;

    SearchPresenterImpl(SearchContracts.SearchView2 searchView, SearchRepository searchRepository) {
        setValue(searchView);
        this.repository = searchRepository;
    }

    @Override
    public final void onClear() {
        // clearQuery also fires the view's text watcher, which reaches onQueryChanged with an
        // empty string.
        value.hideCancelButton();
        value.clearQuery();
        loadSuggestions();
    }

    @Override
    public final void onQueryCleared() {
        repository.cancel();
    }

    @Override
    public final void onInitialQuery(String initialQuery) {
        if (initialQuery != null && initialQuery.length() > 0) {
            value.setQuery(initialQuery);
        }
        loadSuggestions();
    }

    @Override
    public final void onQueryChanged(String s) {
        // Example: "" reloads history and hides cancel; "a" cancels and clears the list; "ab" is
        // tracked, the old request is cancelled and a new search starts.
        if (s.isEmpty()) {
            loadSuggestions();
            value.hideCancelButton();
        } else if (s.length() >= 2) {
            value.trackSearch(s);
            repository.cancel();
            repository.search(s, results -> value.showSuggestions(results));
        } else {
            repository.cancel();
            value.clearSuggestions();
        }
        if (!s.isEmpty()) {
            value.showCancelButton();
        }

        // Sent for every length, so history rows are also highlighted against the current text.
        value.setAdapterQuery(s);
    }

    @Override
    public final void onFocusLost() {
        value.hideKeyboard();
    }

    @Override
    public final void onItemSelected(SearchAutoComplete item) {
        value.hideKeyboard();
        saveToHistory(item);
        String itemType = item.getType();
        // For history entries, the history label is used instead of one chosen from their stored
        // type.
        if (item.isHistory()) {
            currentLabel = "Pencarian Sebelumnya";
        } else {
            if (itemType.equalsIgnoreCase("keyword")) {
                currentLabel = "Kata Kunci";
            } else if (itemType.equalsIgnoreCase("category")) {
                currentLabel = "Kategori";
            } else if (itemType.equalsIgnoreCase("vendor")) {
                currentLabel = "Penjual";
            }
        }

        value.openSearchResult(item, currentLabel);
    }

    @Override
    public final void onSearchSubmitted(String query) {
        value.hideKeyboard();
        // Free-typed text becomes a keyword item with id -1, saved to history under its text and
        // opened without a category or vendor filter.
        SearchAutoComplete item = new SearchAutoComplete();
        item.setId(-1);
        item.setTag(query);
        item.setRelation("");
        item.setType("keyword");
        saveToHistory(item);
        value.openSearchResult(item, "Search");
    }

    private void saveToHistory(SearchAutoComplete item) {
        repository.saveHistory(item);
    }

    private void loadSuggestions() {
        repository.loadHistory(results -> {
            if (!results.isEmpty()) {
                value.showSuggestions(results);
            } else {
                value.showHint();
                value.clearSuggestions();
            }
        });
    }
}
