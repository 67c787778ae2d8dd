/*
 * Declares the callback through which search sources hand back suggestion lists.
 */
package kudo.mobile.app.search;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;

interface AutoCompleteSource {

    interface ResultCallback {
        void onResults(List<SearchAutoComplete> results);
    }

}
