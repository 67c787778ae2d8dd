/*
 * Defines the two halves of the search screen's presenter and view pairing. The view forwards user
 * events to SearchPresenter, and the presenter drives the screen only through SearchView2 calls.
 */
package kudo.mobile.app.search;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;

interface SearchContracts {

    interface SearchPresenter {

        void onClear();

        void onInitialQuery(String initialQuery);

        void onItemSelected(SearchAutoComplete item);

        /**
         * Called by the view on every text edit, before onQueryChanged, not only when the text is
         * emptied.
         */
        void onQueryCleared();

        void onQueryChanged(String query);

        void onFocusLost();

        void onSearchSubmitted(String query);
    }

    interface SearchView2 {
        void showSuggestions(List<SearchAutoComplete> items);

        void openSearchResult(SearchAutoComplete result, String searchMethod);

        void setQuery(String keyword);

        void trackSearch(String query);

        void setAdapterQuery(String query);

        void clearSuggestions();

        void clearQuery();

        void hideCancelButton();

        void hideKeyboard();

        void showCancelButton();

        void showHint();
    }
}
