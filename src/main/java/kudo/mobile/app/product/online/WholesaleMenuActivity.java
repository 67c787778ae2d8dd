/*
 * Shows wholesale category groups in a vertical list and opens the wholesale product listing when
 * a category or a brand is picked. setupRecyclerView runs once views are bound. It creates a
 * WholesaleCategoryPresenter over a cached remote category source, along with the
 * CategoryGroupAdapter. onResume then asks the presenter to load, and results come back through
 * onCategoriesLoaded or one of the error callbacks. Each pick records an analytics event before
 * navigating.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.ui.SpacingItemDecoration;

public class WholesaleMenuActivity extends SearchActionBarActivity
        implements CategoryViewContract.CategoryView {

    /**
     * Filled from the "categoryName" extra by the subclass and shown as the action bar title in
     * onResume.
     */
    protected String categoryName;

    RecyclerView recyclerView;

    private CategoryGroupAdapter adapter;

    private WholesaleCategoryPresenter presenter;
    /**
     * Name of the last picked item. openCategoryListing passes it on as the listing's category
     * name, so it must be set before that call.
     */
    String selectedName;

    public final void setupRecyclerView() {
        presenter = new WholesaleCategoryPresenter(this, CachedCategoryDataSource
                .getInstance(RemoteCategoryDataSource.getInstance(application.getUserApi())));

        adapter = new CategoryGroupAdapter(this, new ArrayList<>(), new CategoryItemListener() {
            @Override
            public void onPromoClicked(Promo promo) {

            }

            @Override
            public void onCategoryGroupClicked(CategoryGroup group) {

            }

            @Override
            public void onViewAllClicked() {

            }

            @Override
            public void onCategoryItemClicked(CategoryItem categoryItem, int position) {
                // selectedName is set first because openCategoryListing reads it.
                selectedName = categoryItem.getName();
                trackCategorySelection("Category", categoryItem.getName());
                openCategoryListing(categoryItem.getEcommerceCategoryId());
            }

            @Override
            public void onCategoryItemSelected(CategoryItem categoryItem) {
                selectedName = categoryItem.getName();
                trackCategorySelection("Brand", categoryItem.getName());
                // The item name is split on commas to form the brand list, so a name such as "A,B"
                // filters the listing by two brands, A and B.
                OnlineProductListingActivity_.intentBuilder(WholesaleMenuActivity.this)
                        .setBrands(new ArrayList<>(Arrays.asList(categoryItem.getName().split(","))))
                        .setWholesale(1)
                        .start();
            }

            @Override
            public void onRangeSelected(int itemPosition, int code) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.main_padding_tiny)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs before super.onCreate. The generated subclass has already set the preferences, the
     * application and the extras, so nothing is left to do here.
     */
    protected void beforeCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(); 
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        application.getAnalyticsTracker().advanceTo("browse_wholesale_main_page");
        showActionBarTitle(categoryName, true, true);
        // Loading on every resume refreshes the groups whenever the user comes back. It relies on
        // presenter, which setupRecyclerView created during onCreate.
        presenter.load();
    }

    @Override
    public final void onCategoriesLoaded(List<CategoryGroup> categoryGroups) {
        // Ignores results that arrive before setupRecyclerView has created the adapter.
        if (adapter != null) {
            // Replaces all groups and then redraws the whole list.
            adapter.replaceGroups(categoryGroups);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(int code, String message) {
        showError(message, code);
    }

    @Override
    public final void onNetworkError() {
        // A network failure shows the connection timeout message; onError instead passes the
        // server's message and code through to showError.
        showMessage(getString(R.string.connection_timeout_message));
    }

    @Override
    public final void onUnexpectedError() {
        showMessage(getString(R.string.error));
    }

    /**
     * Opens the listing in wholesale mode for the given category id, titled with selectedName.
     */
    final void openCategoryListing(int categoryId) {
        OnlineProductListingActivity_
                .intentBuilder(this)
                .setWholesale(1)
                .setCategoryId(categoryId)
                .setCategoryName(selectedName)
                .start();
    }

    /**
     * Logs one key-value pair under the wholesale main page state: the source ("Category" or
     * "Brand") mapped to the picked item's name.
     */
    public final void trackCategorySelection(String source, String label) {
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put(source, label);
        application.getAnalyticsTracker()
                .trackStateMap("WHOLESALE_GO_TO_CATEGORY",
                        "browse_wholesale_main_page", valueMap);
    }
}
