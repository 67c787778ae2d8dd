/*
 * Drives a region search screen. loadRegions keeps the product's region list, picks up to three
 * suggestions from the recent-search history and shows both; filterRegions and resetSearch then
 * narrow or restore the results. The view comes from the ValueHolder base through value, set in
 * the constructor. Filtering reads the list that loadRegions stored, so before loadRegions runs
 * every query matches nothing.
 */
package kudo.mobile.app.product.utility;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.product.utility.RegionSearchContract.RegionSearchView;
import kudo.mobile.app.product.utility.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class RegionSearchPresenter extends ValueHolder<RegionSearchView> {

    private UtilityInteractor historyRepository;
    private List<ProductsUtilityGrandChild> regionItems = new ArrayList<>();
    private List<ProductsUtilityGrandChild> recentItems = new ArrayList<>();

    /**
     * Create presenter
     *
     * @param view              view to attach
     * @param historyRepository source of the search history
     */
    public RegionSearchPresenter(RegionSearchView view, UtilityInteractor historyRepository) {
        setValue(view);
        this.historyRepository = historyRepository;
    }

    public void loadRegions(ProductsUtilityChild item) {
        regionItems = item.getItems();

        // at most three recently searched regions that are still offered
        for (PdamRegionSearchHistory recent : historyRepository.getRecentSearches()) {
            // Suggestion order follows the history order, and history entries whose id matches no
            // offered region are skipped.
            ProductsUtilityGrandChild target = null;
            for (ProductsUtilityGrandChild region : regionItems) {
                if (region.getId() == recent.getId()) {
                    target = region;
                    break;
                }
            }
            if (target != null) {
                recentItems.add(target);
                if (recentItems.size() >= 3) {
                    break;
                }
            }
        }

        value.showResults(regionItems);
        value.showSuggestions(recentItems);
    }

    /**
     * Apply filter
     *
     * @param query filter
     */
    public void filterRegions(String query) {
        value.hideEmptyView();
        value.clearResults();

        // An empty query restores the full list and hides the clear button; otherwise matching is
        // a case-insensitive substring test, so "bor" matches "Harbor Town".
        if (query.length() > 0) {
            value.showClearButton();

            final List<ProductsUtilityGrandChild> filteredList = new ArrayList<>();
            for (ProductsUtilityGrandChild next : regionItems) {
                if (next.getName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(next);
                }
            }

            if (filteredList.isEmpty()) {
                value.showEmptyView();
            } else {
                value.showResults(filteredList);
            }
        } else {
            value.hideClearButton();
            value.showResults(regionItems);
        }

        // The query is echoed in both branches, after the results are updated.
        value.showSearchQuery(query);
    }

    /**
     * Restores the full region list
     */
    public void resetSearch() {
        // Suggestions stay as loadRegions showed them; only the results list is restored.
        value.clearText();
        value.hideKeyboard();
        value.showResults(regionItems);
    }
}
