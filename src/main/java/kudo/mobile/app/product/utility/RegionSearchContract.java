package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

/**
 * Holds the view contract that PdamRegionSearchAutoCompleteActivity implements and
 * RegionSearchPresenter drives.
 */
public final class RegionSearchContract {

  interface RegionSearchView {

    void showResults(List<ProductsUtilityGrandChild> items);

    /**
     * The recently searched regions, shown above the results.
     */
    void showSuggestions(List<ProductsUtilityGrandChild> items);

    void showSearchQuery(String query);

    void clearResults();

    void clearText();

    void hideKeyboard();

    void hideEmptyView();

    void showEmptyView();

    void showClearButton();

    void hideClearButton();
  }
}
