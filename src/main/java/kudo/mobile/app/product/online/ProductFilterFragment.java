/*
 * Runs a product-filter dialog with a main filter screen (ProductFilterFragment3) in one
 * container, and pickers for seller, brand, size, category, location and supplier layered over it.
 * A factory copies option lists and listeners into a new ProductFilterFragmentBinder. Once that
 * subclass has bound its views, showMainFilter copies the incoming ProductFilter into the
 * selection fields and shows the main screen. Each picker writes its result back into those
 * fields, is removed with popFragment, and updates a label on the main screen, which it finds by
 * tag. Apply builds a fresh ProductFilter from the fields for ApplyListener; reset clears the
 * fields and tells FilterListener.
 */
package kudo.mobile.app.product.online;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.Vendor;
import kudo.mobile.app.entity.onlineshop.Category;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;
import kudo.mobile.app.util.StringUtils;

/**
 * Both factories return ProductFilterFragmentBinder, which binds titleView and backButton, sets
 * paddingSize and then calls showMainFilter, so instances are meant to come from those factories.
 */
public class ProductFilterFragment extends BackKeyDialogFragment {
    /**
     * Option lists shown by the pickers; supplierOptions and categories are set only by
     * newInstanceDetailed and stay null through newInstance.
     */
    protected List<String> brandOptions;
    protected List<String> sizeOptions;
    protected List<String> supplierOptions;
    protected List<Vendor> vendorOptions;
    protected List<GlobalCategoryTier1> categories;
    /**
     * Working copies of the user's choices: seeded from filter in showMainFilter, replaced by
     * picker callbacks, cleared by reset and read by onApply; the main screen shows the "all"
     * label when one is null or empty.
     */
    protected List<String> selectedSizes;
    List<String> selectedSellerNames;
    List<String> selectedBrands;
    /**
     * Set to -1 by reset; whatever value it holds is copied into the filter built by onApply.
     */
    protected int categoryId;
    protected String categoryName;
    /**
     * Null when built through newInstance; then the main screen hides its extra filters and every
     * FilterListener call is skipped.
     */
    protected FilterListener filterListener;
    TextView titleView;
    ImageView backButton;
    /**
     * Filled by ProductFilterFragmentBinder.onCreate from a dimension resource; used as title
     * padding, with the side padding dropped while a picker is shown.
     */
    int paddingSize;
    /**
     * The caller's filter: read in showMainFilter and to seed the location picker, and given a new
     * category id by onCategoryChosen; onApply builds a separate object instead of editing this
     * one.
     */
    protected ProductFilter filter;
    protected ApplyListener applyListener;
    /**
     * Child fragment manager, set in showMainFilter; showFragment, popFragment and all picker
     * callbacks need it set first.
     */
    FragmentManager fragmentManager;
    Vendor selectedVendor;
    private KudoMobileApplication app;
    /**
     * Only MAIN_FILTER_FRAGMENT_TAG is looked up later, to reach the main screen; brand, size and
     * supplier pickers all share MULTIPLE_CHOICE_FRAGMENT_TAG.
     */
    private static final String SINGLE_BRAND_FRAGMENT__TAG = "singleChoiceFragmentTag";
    private static final String MULTIPLE_CHOICE_FRAGMENT_TAG = "multipleChoiceFragmentTag";
    private static final String LOCATION_CHOICE_FRAGMENT_TAG = "locationChoiceFragmentTag";
    private static final String CATEGORY_FRAGMENT_TAG = "category_fragment_tag";
    private static final String MAIN_FILTER_FRAGMENT_TAG = "mainFilterFragmentTag";
    TreeMap<String, Boolean> brandSelection;
    TreeMap<String, Boolean> sizeSelection;
    private List<Integer> selectedCities;
    private List<Integer> selectedProvinces;
    private List<String> selectedLocations;
    /**
     * Passed to the main screen only; onApply uses the prices and wholesale value that the main
     * screen hands back, not these fields.
     */
    private Double minPrice;
    private Double maxPrice;
    private int wholesale;

    /**
     * Simpler factory with no supplier options, categories or FilterListener, so the main screen
     * hides its extra filters. filter and vendorOptions must be non-null, because the vendor check
     * below reads them.
     */
    public static ProductFilterFragmentBinder newInstance(ProductFilter filter,
                                                          List<String> brandOptions,
                                                          List<String> sizeOptions,
                                                          List<Vendor> vendorOptions,
                                                          ApplyListener applyListener) {
        ProductFilterFragmentBinder productFilterFragment = new ProductFilterFragmentBinder();
        productFilterFragment.brandOptions = brandOptions;
        productFilterFragment.sizeOptions = sizeOptions;
        productFilterFragment.vendorOptions = vendorOptions;
        // With exactly one vendor, that vendor is written into the caller's filter so it counts as
        // chosen; with zero or several vendors the filter's vendor is left as it was.
        if (vendorOptions.size() == 1) {
            filter.setVendorId(vendorOptions.get(0).getId());
            filter.setVendorName(vendorOptions.get(0).getName());
        }
        productFilterFragment.applyListener = applyListener;
        productFilterFragment.filter = filter;
        return productFilterFragment;
    }

    /**
     * Called from ProductFilterFragmentBinder.onViewChanged after titleView is bound. The child
     * manager and app are set before the null check, so pickers and onApply can rely on them; with
     * a null filter, no screen is shown.
     */
    public final void showMainFilter() {
        fragmentManager = getChildFragmentManager();
        app = KudoMobileApplication_.getInstance();
        if (filter != null) {
            // A null vendor id leaves selectedVendor as it was, which is null on a new instance.
            if (null != filter.getVendorId()) {
                selectedVendor = new Vendor(filter.getVendorId(), filter.getVendorName());
            }
            selectedBrands = filter.getSelectedBrands();
            selectedSizes = filter.getSelectedSizes();
            selectedCities = filter.getSelectedCities();
            selectedProvinces = filter.getSelectedProvinces();
            selectedLocations = filter.getLocationsName();
            selectedSellerNames = filter.getSelectedSellerNames();
            minPrice = filter.getMinPrice();
            maxPrice = filter.getMaxPrice();
            wholesale = filter.getWholesale();
            // Selections are flattened into single label strings with StringUtils.join, while the
            // option lists are passed whole for the main screen's pickers.
            ProductFilterFragment3 filterFragment =
                    ProductFilterFragment3.newInstance(filterCallback, minPrice, maxPrice,
                            StringUtils.join(selectedBrands), StringUtils.join(selectedSizes),
                            filter.getVendorName(), StringUtils.join(selectedSellerNames),
                            brandOptions, sizeOptions, vendorOptions, supplierOptions, wholesale,
                            categoryName, StringUtils.join(selectedLocations));
            // No FilterListener, as with newInstance, means the main screen hides the filters that
            // need one.
            if (filterListener == null) {
                filterFragment.hideFilters();
            }
            showFragment(filterFragment, MAIN_FILTER_FRAGMENT_TAG);
            titleView.setText(getString(R.string.product_filter_title));
        }
    }

    /**
     * Receives a ProductFilter newly built by filterCallback.onApply.
     */
    public interface ApplyListener {
        void onApply(ProductFilter productFilter);
    }

    /**
     * onReset fires when the category picker opens; onFilterChanged fires after a reset or a
     * category choice, with the current category name.
     */
    public interface FilterListener {
        void onReset();

        void onFilterChanged(ProductFilter productFilter, String category);
    }

    /**
     * Full factory; categoryId and categoryName mark the current category in the picker and are
     * copied into the filter built on apply. As in newInstance, a single vendor is written into
     * the caller's filter.
     */
    public static ProductFilterFragmentBinder newInstanceDetailed(ProductFilter filter,
                                                          List<String> brandOptions,
                                                          List<String> sizeOptions,
                                                          List<String> supplierOptions,
                                                          List<Vendor> vendorOptions,
                                                          List<GlobalCategoryTier1> categories,
                                                          ApplyListener applyListener,
                                                          FilterListener filterListener,
                                                          int categoryId,
                                                          String categoryName) {
        ProductFilterFragmentBinder productFilterFragment = new ProductFilterFragmentBinder();
        productFilterFragment.brandOptions = brandOptions;
        productFilterFragment.sizeOptions = sizeOptions;
        productFilterFragment.vendorOptions = vendorOptions;
        productFilterFragment.supplierOptions = supplierOptions;
        if (vendorOptions.size() == 1) {
            filter.setVendorId(vendorOptions.get(0).getId());
            filter.setVendorName(vendorOptions.get(0).getName());
        }
        productFilterFragment.applyListener = applyListener;
        productFilterFragment.filter = filter;
        productFilterFragment.filterListener = filterListener;
        productFilterFragment.categoryName = categoryName;
        productFilterFragment.categoryId = categoryId;
        productFilterFragment.categories = categories;
        return productFilterFragment;
    }

    /**
     * Maps each option in list to whether it appears in selected, for the multiple-choice pickers.
     * TreeMap orders keys by String natural order and keeps one entry per distinct option;
     * selected values that are not in list are dropped. list must be non-null. Example: list [M,
     * S, L] with selected [S] gives {L=false, M=false, S=true}.
     */
    private static TreeMap<String, Boolean> buildSelectionMap(List<String> selected,
                                                              List<String> list) {
        int size = list.size();
        TreeMap<String, Boolean> results = new TreeMap<>();
        // Nothing selected: every option maps to false, with no inner scan.
        if (selected == null || selected.isEmpty()) {
            for (int i = 0; i < size; i++) {
                results.put(list.get(i), false);
            }
        } else {
            // Otherwise each option is checked against every selected value with equals, so the
            // cost is options times selections.
            for (String item : list) {
                boolean isSelected = false;
                for (String selectedItem : selected) {
                    if (item.equals(selectedItem)) {
                        isSelected = true;
                        break;
                    }
                }
                results.put(item, isSelected);
            }
        }
        return results;
    }

    /**
     * Receives events from the main screen. onPickOption opens a picker chosen by number; onApply
     * and onReset act on the selection fields. Each picker callback first removes the picker with
     * popFragment and only then looks up the main screen by MAIN_FILTER_FRAGMENT_TAG to refresh
     * its label.
     */
    ProductFilterFragment2.ProductFilterListener filterCallback =
            new ProductFilterFragment2.ProductFilterListener() {
                @Override
                public void onPickOption(int option) {
                    // 0 seller, 1 brand, 2 size, 3 category, 4 location, 5 supplier; any other
                    // number does nothing. Each case sets the dialog title before adding its
                    // picker.
                    switch (option) {
                        case 0:
                            titleView.setText(getString(R.string.product_filter_seller));
                            showFragment(SingleChoiceListFragment.newInstance(vendorOptions,
                                    selectedVendor, new OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(Object object, int position) {
                                            // A null pick clears the seller, and the seller label
                                            // then keeps its old text.
                                            selectedVendor = (Vendor) object;
                                            popFragment();
                                            if (object != null) {
                                                ((ProductFilterFragment3)fragmentManager.findFragmentByTag
                                                        (MAIN_FILTER_FRAGMENT_TAG)).setSellerText(selectedVendor.getName());
                                            }
                                        }
                                    }), SINGLE_BRAND_FRAGMENT__TAG);
                            break;

                        case 1:
                            titleView.setText(getString(R.string.product_filter_brands));
                            // The current brands are turned into a selection map so the picker
                            // opens with them ticked.
                            showFragment(MultipleChoiceFragment.newInstance("brand",
                                    brandOptions, buildSelectionMap(selectedBrands, brandOptions),
                                    new BaseMultipleChoiceFragment.PickListener() {
                                        @Override
                            public void onPicked(Collection selected, TreeMap<String,
                                            Boolean> selection) {
                                            popFragment();
                                            // The result is cast to a List; a null or empty list
                                            // shows the all-brands label, otherwise the joined
                                            // brand names.
                                            selectedBrands = (List<String>) selected;
                                            brandSelection = selection;
                                            ProductFilterFragment3 filterFragment =
                                                    (ProductFilterFragment3) fragmentManager.findFragmentByTag
                                                            (MAIN_FILTER_FRAGMENT_TAG);
                                            if (selectedBrands == null || selectedBrands.
                                                    isEmpty()) {
                                                filterFragment.setBrandText(getString(R.string
                                                        .product_filter_all_brand));
                                            } else {
                                                filterFragment.setBrandText(StringUtils.
                                                        join(selectedBrands));
                                            }
                                        }
                                    }), MULTIPLE_CHOICE_FRAGMENT_TAG);
                            break;

                        case 2:
                            titleView.setText(getString(R.string.product_filter_size));
                            showFragment(MultipleChoiceFragment.newInstance("size",
                                    sizeOptions, buildSelectionMap(selectedSizes, sizeOptions),
                                    new BaseMultipleChoiceFragment.PickListener() {
                                        @Override
                                        public void onPicked(Collection selected,
                                                             TreeMap<String, Boolean> selection) {
                                            popFragment();
                                            // Same handling as brands: empty or null shows the
                                            // all-sizes label.
                                            selectedSizes = (List<String>) selected;
                                            sizeSelection = selection;
                                            ProductFilterFragment3 filterFragment =
                                                    (ProductFilterFragment3) fragmentManager.findFragmentByTag
                                                            (MAIN_FILTER_FRAGMENT_TAG);
                                            if (selectedSizes == null || selectedSizes.isEmpty()) {
                                                filterFragment.setSizeText(getString(R.string
                                                        .product_filter_all_size));
                                            } else {
                                                filterFragment.setSizeText(StringUtils.join(selectedSizes));
                                            }
                                        }
                                    }), MULTIPLE_CHOICE_FRAGMENT_TAG);
                            break;
                        case 3:
                            // Opening the category picker first tells FilterListener to reset,
                            // when there is one.
                            titleView.setText(R.string.category);
                            if (filterListener != null) {
                                filterListener.onReset();
                            }
                            showFragment(createCategoryFragment(), CATEGORY_FRAGMENT_TAG);
                            break;

                        case 4:
                            titleView.setText(R.string.location);
                            // Seeded from the stored lists of filter, not from the selection
                            // fields; the result goes to onLocationChosen.
                            showFragment(LocationFilterFragment
                                    .newInstance(new ArrayList<>(), filter.getSelectedCities(),
                                            filter.getSelectedProvinces(), filter.getLocationsName(),
                                            (cities, provinces, locations) ->
                                                    onLocationChosen(cities, provinces, locations),
                                            filter),
                                    LOCATION_CHOICE_FRAGMENT_TAG);
                            break;
                        case 5:
                            titleView.setText(R.string.seller_name);
                            // supplierOptions is null when the fragment came from newInstance.
                            showFragment(MultipleChoiceFragment.
                                            newInstance("supplier", supplierOptions,
                                                    buildSelectionMap(selectedSellerNames,
                                                            supplierOptions),
                                                    new BaseMultipleChoiceFragment.
                                                            PickListener() {
                                                        @Override
                                                        public void onPicked(Collection selected,
                                                                 TreeMap<String, Boolean> selection) {
                                                            popFragment();
                                                            // Only the list is kept here; no selection map is
                                                            // stored for suppliers.
                                                            selectedSellerNames = (List<String>) selected;
                                                            ProductFilterFragment3 filterFragment = (ProductFilterFragment3)fragmentManager.findFragmentByTag(MAIN_FILTER_FRAGMENT_TAG);
                                                            if (selectedSellerNames == null ||
                                                                    selectedSellerNames.isEmpty()) {
                                                                filterFragment.setSupplierText(getString(R.string
                                                                .product_filter_all_seller));
                                                            } else {
                                                                filterFragment.setSupplierText(StringUtils.
                                                                        join(selectedSellerNames));
                                                            }
                                                        }
                                                    }), MULTIPLE_CHOICE_FRAGMENT_TAG);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onApply(double minPrice, double maxPrice, int wholesale) {
                    dismiss();
                    ProductFilter productFilter = new ProductFilter();
                    if (selectedVendor != null) {
                        productFilter.setVendorId(selectedVendor.getId());
                        productFilter.setVendorName(selectedVendor.getName());
                    }
                    productFilter.setMinPrice(minPrice);
                    productFilter.setMaxPrice(maxPrice);
                    productFilter.setWholesale(wholesale);
                    // A nonzero wholesale value also logs a separate analytics event.
                    if (wholesale != 0) {
                        app.getAnalyticsTracker().
                                trackStateEvent("WHOLESALE_FILTER", "SEARCH_RESULT_PAGE");
                    }
                    // Each ternary turns an empty list into null and keeps null or non-empty
                    // lists: [] gives null, [A] gives [A]. Provinces and location names below are
                    // passed on as they are.
                    productFilter.setSelectedBrands(selectedBrands == null || !selectedBrands.isEmpty() ?
                            selectedBrands : null);
                    productFilter.setSelectedSellerNames(selectedSellerNames == null || !selectedSellerNames.isEmpty() ?
                            selectedSellerNames : null);
                    productFilter.setSelectedSizes(selectedSizes == null || !selectedSizes.isEmpty() ?
                            selectedSizes : null);
                    productFilter.setSelectedCities(
                            selectedCities == null || !selectedCities.isEmpty() ? selectedCities : null);
                    productFilter.setSelectedProvinces(selectedProvinces);
                    productFilter.setSelectedLocations(selectedLocations);
                    // After a reset this is -1 unless a category was chosen since.
                    productFilter.setCategoryId(categoryId);

                    // The listener runs before analytics; a null listener is skipped.
                    if (applyListener != null) {
                        applyListener.onApply(productFilter);
                    }
                    Map<String, Object> properties = new HashMap<>();
                    // describeFilter summarises which criteria are set, for example "[Merek,
                    // Ukuran]" when only brands and sizes are chosen.
                    properties.put("filter_method_list", describeFilter(productFilter));

                    app.getAnalyticsTracker().
                            trackStateMap("SEARCH_RESULT_APPLY_FILTER", "SEARCH_RESULT_PAGE",
                                    properties);
                }

                @Override
                public void onReset() {
                    selectedBrands = null;
                    selectedSizes = null;
                    categoryName = null;
                    selectedCities = null;
                    selectedProvinces = null;
                    selectedLocations = null;
                    selectedSellerNames = null;
                    categoryId = -1;
                    // As in the factories, a single vendor stays chosen and otherwise the vendor
                    // is cleared.
                    selectedVendor = vendorOptions.size() == 1 ? vendorOptions.get(0) : null;
                    if (filterListener != null) {
                        // Passes the held filter and the category name, which is now null.
                        filterListener.onFilterChanged(filter, categoryName);
                    }
                    app.getAnalyticsTracker().
                            trackStateEvent("SEARCH_RESULT_RESET_FILTER", "SEARCH_RESULT_PAGE");
                }
            };

    /**
     * The current categoryId and categoryName are passed so the picker can mark them; its result
     * goes to onCategoryChosen.
     */
    public final android.support.v4.app.DialogFragment createCategoryFragment() {
        return CategoryPickerFragment.newInstance(categories, (categories, position, label, categoryId, categoryName, imageUrl) -> onCategoryChosen(categories, position, label, categoryId, categoryName, imageUrl),
                categoryId, categoryName);
    }

    /**
     * Of the arguments, only categoryId and categoryName are used. They are stored in both the
     * held filter and the fields, so a later onApply sees the new category.
     */
    private void onCategoryChosen(List<? extends Category> categories,
                                          int position,
                                          String label,
                                          int categoryId,
                                          String categoryName,
                                          String imageUrl) {
        filter.setCategoryId(categoryId);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // The picker is removed before the main screen is looked up.
        popFragment();
        ProductFilterFragment3 filterFragment =
                (ProductFilterFragment3) fragmentManager.findFragmentByTag(MAIN_FILTER_FRAGMENT_TAG);
        // The label changes only when the main screen is found and the name is non-null; a null
        // name leaves the old label.
        if (filterFragment != null && this.categoryName != null) {
            filterFragment.categoryName = categoryName;
            this.categoryName = categoryName;
            filterFragment.setCategoryText(this.categoryName);
        }

        // The listener is told even when the label was not updated.
        if (filterListener != null) {
            filterListener.onFilterChanged(filter, categoryName);
        }
    }

    /**
     * Wired to the back button by ProductFilterFragmentBinder; removes the picker shown in the
     * container.
     */
    public final void onBackClicked() {
        popFragment();
    }

    /**
     * When fragmentManager.getBackStackEntryCount() returns 0, the dialog returns to its main look: full padding, no
     * back button and the main title.
     */
    public final void popFragment() {
        // Removes whichever fragment the child manager finds in the container, commits, and then
        // requests a back-stack pop. The pop is asynchronous, so the count below is read before it
        // completes.
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(getChildFragmentManager()
                .findFragmentById(R.id.filter_fl_fragment_container));
        transaction.commit();
        fragmentManager.popBackStack();

        if (fragmentManager.getBackStackEntryCount() == 0) {
            titleView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            backButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.product_filter_title));
        }
    }

    /**
     * Same body as the overload below, for the other fragment type. Once fragmentManager.getFragments() is
     * non-empty, the side padding is dropped to make room for the back button.
     */
    public final void showFragment(android.support.v4.app.DialogFragment fragment, String tag) {
        // add rather than replace: the picker is layered over the main screen in the same
        // container, so the main screen stays added and can still be found by its tag.
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.filter_fl_fragment_container, fragment, tag);
        transaction.commit();

        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            titleView.setPadding(0, paddingSize, 0, paddingSize);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overload for pickers typed as a plain support Fragment; Java chooses between the two by the
     * argument's static type.
     */
    public final void showFragment(Fragment fragment, String tag) {
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.filter_fl_fragment_container, fragment, tag);
        transaction.commit();

        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            titleView.setPadding(0, paddingSize, 0, paddingSize);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the location picker, stores all three lists from the picker, and then refreshes the
     * province label.
     */
    private void onLocationChosen(List<Integer> cities, List<Integer> provinces, List<String> locations) {
        popFragment();

        selectedLocations = locations;
        selectedProvinces = provinces;
        selectedCities = cities;
        ProductFilterFragment3 filterFragment =
                (ProductFilterFragment3)fragmentManager.findFragmentByTag(MAIN_FILTER_FRAGMENT_TAG);
        // An empty names list shows the all-province label; otherwise the names are joined, so [A,
        // B] is shown as one string.
        if (locations != null && locations.isEmpty()) {
            filterFragment.setProvinceText(getString(R.string.all_province));
        } else {
            filterFragment.setProvinceText(StringUtils.join(locations));
        }
    }

    /**
     * Builds the analytics summary from the criteria that are set: a non-empty vendor name, a
     * non-null brands or sizes list, and a nonzero minimum or maximum price; location and category
     * are not counted. The result uses the Arrays.toString form. Example: vendor set and maxPrice
     * 500 give "[Penjual, Harga Maksimum]"; nothing set gives "[]".
     */
    static String describeFilter(ProductFilter productFilter) {
        List<String> filterMethods = new ArrayList<>();
        if (!TextUtils.isEmpty(productFilter.getVendorName())) {
            filterMethods.add("Penjual");
        }
        // Only null is checked; because onApply turns empty lists into null, an empty selection is
        // not counted.
        if (productFilter.getSelectedBrands() != null) {
            filterMethods.add("Merek");
        }
        if (productFilter.getSelectedSizes() != null) {
            filterMethods.add("Ukuran");
        }
        if (productFilter.getMinPrice() != 0) {
            filterMethods.add("Harga Minimum");
        }
        if (productFilter.getMaxPrice() != 0) {
            filterMethods.add("Harga Maksimum");
        }
        return Arrays.toString(filterMethods.toArray(new String[filterMethods.size()]));
    }
}
