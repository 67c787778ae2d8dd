/*
 * Maps layout resource ids and view tags to the binding classes of this module's eighteen layouts.
 * Each layout appears in three places: layoutIds turns its resource id into a local number 1 to 18
 * that picks a switch case in getDataBinder; that case accepts one tag string and names the
 * binding class to build; and InnerLayoutIdLookup maps the same tag string back to the resource id
 * in getLayoutId. Adding or renaming a layout means updating its layoutIds entry, its switch case
 * and its tag entry together, or lookups for it return null or throw. InnerBrLookup turns binding
 * variable ids into names, and collectDependencies returns the mappers of the other modules.
 */
package kudo.mobile.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource id to local case number. SparseIntArray.get returns 0 for a missing key, so the
     * numbering starts at 1 and 0 means the layout is not one of this module's; 18 is the initial
     * capacity, matching the entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(18);

    static {
        // Each local number must match the switch case in getDataBinder that builds the binding
        // for the same layout; for example, fragment_pin_created is 5, and case 5 builds
        // PinCreatedBinding.
        layoutIds.put(R.layout.activity_category_menu, 1);
        layoutIds.put(R.layout.activity_menu_all_last_buy, 2);
        layoutIds.put(R.layout.activity_product_home_page, 3);
        layoutIds.put(R.layout.fragment_grosir_tab, 4);
        layoutIds.put(R.layout.fragment_pin_created, 5);
        layoutIds.put(R.layout.item_all_last_buy, 6);
        layoutIds.put(R.layout.item_category_menu_level_0, 7);
        layoutIds.put(R.layout.item_category_menu_level_1, 8);
        layoutIds.put(R.layout.item_category_product_home_page, 9);
        layoutIds.put(R.layout.item_child_top_supplier, 10);
        layoutIds.put(R.layout.item_last_buy_level_1, 11);
        layoutIds.put(R.layout.item_last_buy_product_home_page, 12);
        layoutIds.put(R.layout.item_loading_home_page, 13);
        layoutIds.put(R.layout.item_promo_product_home_page, 14);
        layoutIds.put(R.layout.item_top_supplier, 15);
        layoutIds.put(R.layout.item_transaction_history_home_page, 16);
        layoutIds.put(R.layout.list_item_promo_product_home_page, 17);
        layoutIds.put(R.layout.view_dialog_bottom, 18);
    }

    /**
     * Builds the binding for a single root view. Returns null when layoutId is not registered
     * here, and throws when the id is known but the root has no tag or its tag is not the exact
     * string for that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids come back as 0 and skip straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Apart from the id, the root's tag is the only thing checked. Without a tag no
            // binding can be chosen, so the call fails instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts just one tag. For example, R.layout.item_top_supplier maps to 15,
            // and a root tagged "layout/item_top_supplier_0" yields a TopSupplierBindingImpl; the
            // same id with any other tag reaches the throw in that case.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_category_menu_0".equals(tag)) {
                        return new kudo.mobile.app.binding.CategoryMenuBindingImpl(component, view);
                    }
                    // Reached only when the id is registered but the tag belongs to something
                    // else, so a mismatched id and view fail loudly here instead of producing a
                    // binding.
                    throw new IllegalArgumentException("The tag for activity_category_menu is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_menu_all_last_buy_0".equals(tag)) {
                        return new kudo.mobile.app.binding.PastPurchaseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu_all_last_buy is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_product_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.EcommerceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_product_home_page is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_grosir_tab_0".equals(tag)) {
                        // Each case names its binding class directly, and the class name is not
                        // derived from the layout name. For example, fragment_grosir_tab builds
                        // CategoryMenuBinding2, so the layout and its class must be changed
                        // together.
                        return new kudo.mobile.app.binding.CategoryMenuBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_grosir_tab is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_pin_created_0".equals(tag)) {
                        return new kudo.mobile.app.binding.PinCreatedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pin_created is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/item_all_last_buy_0".equals(tag)) {
                        return new kudo.mobile.app.binding.OnlineShopItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_all_last_buy is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_category_menu_level_0_0".equals(tag)) {
                        return new kudo.mobile.app.binding.CategoryLevel0Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category_menu_level_0 is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/item_category_menu_level_1_0".equals(tag)) {
                        return new kudo.mobile.app.binding.CategoryLevel1Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category_menu_level_1 is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_category_product_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.CategoryChildBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category_product_home_page is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_child_top_supplier_0".equals(tag)) {
                        return new kudo.mobile.app.binding.TopSupplierItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_child_top_supplier is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/item_last_buy_level_1_0".equals(tag)) {
                        return new kudo.mobile.app.binding.OnlineShopItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_last_buy_level_1 is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/item_last_buy_product_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.PastPurchaseCategoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_last_buy_product_home_page is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/item_loading_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.RootLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading_home_page is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/item_promo_product_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.HomepageSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_promo_product_home_page is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/item_top_supplier_0".equals(tag)) {
                        return new kudo.mobile.app.binding.TopSupplierBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_top_supplier is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/item_transaction_history_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.TransactionHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_history_home_page is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/list_item_promo_product_home_page_0".equals(tag)) {
                        return new kudo.mobile.app.binding.PromoCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_promo_product_home_page is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/view_dialog_bottom_0".equals(tag)) {
                        return new kudo.mobile.app.binding.CartItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_dialog_bottom is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unregistered ids. Every registered number 1 to 18 has a case that
        // either returns or throws, so none falls through to here.
        return null;
    }

    /**
     * Variant for a set of root views. It returns null for every input: a null or empty array
     * returns at once, and for a registered id it only checks that the first view has a tag,
     * throwing if it does not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same id lookup as the single-view variant; an unregistered id yields 0 and
        // skips the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: maps a tag string to its layout resource id,
     * giving 0 for a null or unknown tag. For example, "layout/view_dialog_bottom_0" gives
     * R.layout.view_dialog_bottom, which getDataBinder then maps to case 18.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unboxing a missing entry would throw, so a null lookup result is turned into 0 first.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name from InnerBrLookup. Ids outside 0 to 51 return
     * null, because SparseArray.get has no default value here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first access here loads and fills InnerBrLookup; its table is not built before then.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list holding 28 newly created mapper instances on every call. The initial
     * capacity equals that count, so the list never grows.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
        // The base adapters mapper goes first, and the module mappers follow in package-name
        // order.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.antiabuse.DataBinderMapperImpl());
        result.add(new kudo.mobile.antiabuse.sncb.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.airtime.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.billpay.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.driveronboarding.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.finance.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.fpm.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.help.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.mainmenu.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.orderandroid.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.ovotuva.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.product.pulsa.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.product.pulsa.core.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.product.utility.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.referralservice.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.remittance.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.salesperformance.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.train.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.wallet.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.walletcore.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.walletmvp.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
        result.add(new kudo.mobile.sdk.dss.DataBinderMapperImpl());
        result.add(new kudo.mobile.sdk.grovo.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the variable id to name table in a nested class. Under Java class initialization
     * rules, the table is built only when convertBrIdToString first reads it.
     */
    private static final class InnerBrLookup {
        /**
         * Holds 52 entries with keys 0 to 51; 53 is only the initial capacity.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(53);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "resource");
            sKeys.put(3, "tutorialItem");
            sKeys.put(4, "typeDetail");
            sKeys.put(5, "isVisible");
            sKeys.put(6, "user");
            sKeys.put(7, "earning");
            sKeys.put(8, "item");
            sKeys.put(9, "listener");
            sKeys.put(10, "submissionItem");
            sKeys.put(11, "handler");
            sKeys.put(12, "serviceCatalog");
            sKeys.put(13, "rowCount");
            sKeys.put(14, "customerInputData");
            sKeys.put(15, "itemUtilityGrandChild");
            sKeys.put(16, "countNotification");
            sKeys.put(17, "inquiryResult");
            sKeys.put(18, "itemUtilityStatus");
            sKeys.put(19, "filterText");
            sKeys.put(20, "itemUtilityChild");
            sKeys.put(21, "historyItem");
            sKeys.put(22, "balanceOvo");
            sKeys.put(23, "agent");
            sKeys.put(24, "balanceKudoEarning");
            sKeys.put(25, "balanceGroup");
            sKeys.put(26, "profile");
            sKeys.put(27, "channel");
            sKeys.put(28, "balanceSaldoPpob");
            sKeys.put(29, "tuvaFormViewModel");
            sKeys.put(30, "voucherEntity");
            sKeys.put(31, "tutorialViewModel");
            sKeys.put(32, "suggestion");
            sKeys.put(33, "customer");
            sKeys.put(34, "performance");
            sKeys.put(35, "activity");
            sKeys.put(36, "sectionsItem");
            sKeys.put(37, "owner");
            sKeys.put(38, "newMerchant");
            sKeys.put(39, "address");
            sKeys.put(40, "docs");
            sKeys.put(41, "store");
            sKeys.put(42, "label");
            sKeys.put(43, "promo");
            sKeys.put(44, "clickToShoppingCart");
            sKeys.put(45, "adapter");
            sKeys.put(46, "onlineShopItem");
            sKeys.put(47, "position");
            sKeys.put(48, "category");
            sKeys.put(49, "categoryParent");
            sKeys.put(50, "allPastPurchase");
            sKeys.put(51, "topSupplier");
        }
    }

    /**
     * Maps tag strings to layout resource ids and is built on the first getLayoutId call with a
     * non-null tag. Its keys must be the same strings the switch in getDataBinder compares, or a
     * tag accepted there would not map back here.
     */
    private static final class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            // Each value is the resource id whose layoutIds entry selects the case that accepts
            // this key, so a tag and its layout map to each other in both directions.
            sKeys.put("layout/activity_category_menu_0", kudo.mobile.app.R.layout.activity_category_menu);
            sKeys.put("layout/activity_menu_all_last_buy_0", kudo.mobile.app.R.layout.activity_menu_all_last_buy);
            sKeys.put("layout/activity_product_home_page_0", kudo.mobile.app.R.layout.activity_product_home_page);
            sKeys.put("layout/fragment_grosir_tab_0", kudo.mobile.app.R.layout.fragment_grosir_tab);
            sKeys.put("layout/fragment_pin_created_0", kudo.mobile.app.R.layout.fragment_pin_created);
            sKeys.put("layout/item_all_last_buy_0", kudo.mobile.app.R.layout.item_all_last_buy);
            sKeys.put("layout/item_category_menu_level_0_0", kudo.mobile.app.R.layout.item_category_menu_level_0);
            sKeys.put("layout/item_category_menu_level_1_0", kudo.mobile.app.R.layout.item_category_menu_level_1);
            sKeys.put("layout/item_category_product_home_page_0", kudo.mobile.app.R.layout.item_category_product_home_page);
            sKeys.put("layout/item_child_top_supplier_0", kudo.mobile.app.R.layout.item_child_top_supplier);
            sKeys.put("layout/item_last_buy_level_1_0", kudo.mobile.app.R.layout.item_last_buy_level_1);
            sKeys.put("layout/item_last_buy_product_home_page_0", kudo.mobile.app.R.layout.item_last_buy_product_home_page);
            sKeys.put("layout/item_loading_home_page_0", kudo.mobile.app.R.layout.item_loading_home_page);
            sKeys.put("layout/item_promo_product_home_page_0", kudo.mobile.app.R.layout.item_promo_product_home_page);
            sKeys.put("layout/item_top_supplier_0", kudo.mobile.app.R.layout.item_top_supplier);
            sKeys.put("layout/item_transaction_history_home_page_0", kudo.mobile.app.R.layout.item_transaction_history_home_page);
            sKeys.put("layout/list_item_promo_product_home_page_0", kudo.mobile.app.R.layout.list_item_promo_product_home_page);
            sKeys.put("layout/view_dialog_bottom_0", kudo.mobile.app.R.layout.view_dialog_bottom);
        }
    }
}
