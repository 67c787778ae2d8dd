/*
 * Builds the list the search screen shows: stored history items for one utility reference id, each
 * flagged as history, placed before the items the caller passed in. The screen must call
 * setSearchParams, loadHistory, addResults, mergeHistory and buildResultList in that order. After
 * the last call, searchResults holds the combined list the adapter displays.
 */
package kudo.mobile.app.billpay.form.searchselection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.item.ItemUtilityHelper;
import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.common.util.StringResolver;
import kudo.mobile.base.BaseViewModel;

public class BillpayListSearchSelectionViewModel extends BaseViewModel {

    private String groupTitle;
    private int utilityReferenceId;
    /**
     * Starts empty; after buildResultList it holds the history items first, then the passed-in
     * items.
     */
    private List<ItemUtilityGrandChild> searchResults;
    private List<ItemUtilityGrandChild> historyItems;
    private BillPayRepository repository;
    private final StringResolver stringResolver;
    private Gson gson;

    @Inject
    public BillpayListSearchSelectionViewModel(final BillPayRepository repository,
            final StringResolver stringResolver, final Gson gson) {
        searchResults = new ArrayList<>();
        this.repository = repository;
        this.stringResolver = stringResolver;
        this.gson = gson;
    }

    public final void setSearchParams(final String groupTitle, final int utilityReferenceId) {
        this.groupTitle = groupTitle;
        this.utilityReferenceId = utilityReferenceId;
    }

    public final void addResults(List<ItemUtilityGrandChild> items) {
        // ArrayList.addAll throws NullPointerException if items is null, so the caller must pass a
        // list.
        searchResults.addAll(items);
    }

    public final void loadHistory() {
        // Reads the JSON stored for the current id, so setSearchParams must run first; Gson
        // returns null for null or empty input, which the check below turns into an empty list.
        historyItems = gson.fromJson(repository.getHistorySearch(utilityReferenceId),
                new TypeToken<ArrayList<ItemUtilityGrandChild>>() {

                }.getType());
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        }
        for (ItemUtilityGrandChild historyItem : historyItems) {
            // Every loaded item is flagged as history, marking it as separate from the passed-in
            // items.
            historyItem.setHistory(true);
        }
    }

    public final List<ItemUtilityGrandChild> getSearchResults() {
        return searchResults;
    }

    public final void mergeHistory() {
        // Replaces the history with what intersectById returns for history and the passed items,
        // so addResults must run before this.
        historyItems = ItemUtilityHelper.intersectById(historyItems, searchResults);
    }

    /**
     * Example: history [H1], passed items [A, B], title "Water" → H1 gets the history group name,
     * A gets "Water", and the list becomes [H1, A, B].
     */
    public final void buildResultList() {
        if (!historyItems.isEmpty()) {
            historyItems.get(0).setGroupName(
                    stringResolver.getString(BillpayResources.BillpayStringIds.historyGroupTitle));
        }
        if (!searchResults.isEmpty()) {
            // The title goes on the first passed item before history is inserted, so it still
            // marks where the passed items begin after they shift down.
            searchResults.get(0).setGroupName(groupTitle);
        }
        searchResults.addAll(0, historyItems);
    }
}
