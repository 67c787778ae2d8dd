/*
 * Maps the tags and layout ids of seventeen online-shop layouts to their binding classes. LAYOUTS
 * is filled once in the static block and is read by both getDataBinder and getLayoutId.
 * getDataBinder checks the id first, then the root view's tag, and only then builds a binding. The
 * switch must list the same tags as the map: a tag that is in LAYOUTS but has no case falls to
 * default and yields null. The multi-view binder, BR-name lookup and dependency list all return
 * empty results.
 */
package kudo.mobile.app.product.online;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.R;

/**
 * Resolves the online shop's data-binding layouts (home page, category menu, past purchases and
 * their rows) to their binding classes, as the app module's mapper does for the same layouts.
 * The app-level mapper (android.databinding.DataBinderMapperImpl) lists it while the app module's
 * mapper, which also lists the train and grovo mappers, is left out of the build. A layout gets a
 * binding only when its root's tag is "layout/" + name + "_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** The layout's tag to its R.layout id. */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Each key is the tag a layout's root carries and each value is its id. A new layout needs
        // an entry here and a matching case in getDataBinder's switch.
        LAYOUTS.put("layout/activity_category_menu_0", R.layout.activity_category_menu);
        LAYOUTS.put("layout/activity_menu_all_last_buy_0", R.layout.activity_menu_all_last_buy);
        LAYOUTS.put("layout/activity_product_home_page_0", R.layout.activity_product_home_page);
        LAYOUTS.put("layout/fragment_grosir_tab_0", R.layout.fragment_grosir_tab);
        LAYOUTS.put("layout/item_all_last_buy_0", R.layout.item_all_last_buy);
        // Here the name itself ends in "level_0", so the tag ends in "_0_0". Only the last "_0" is
        // the suffix.
        LAYOUTS.put("layout/item_category_menu_level_0_0", R.layout.item_category_menu_level_0);
        LAYOUTS.put("layout/item_category_menu_level_1_0", R.layout.item_category_menu_level_1);
        LAYOUTS.put("layout/item_category_product_home_page_0", R.layout.item_category_product_home_page);
        LAYOUTS.put("layout/item_child_top_supplier_0", R.layout.item_child_top_supplier);
        LAYOUTS.put("layout/item_last_buy_level_1_0", R.layout.item_last_buy_level_1);
        LAYOUTS.put("layout/item_last_buy_product_home_page_0", R.layout.item_last_buy_product_home_page);
        LAYOUTS.put("layout/item_loading_home_page_0", R.layout.item_loading_home_page);
        LAYOUTS.put("layout/item_promo_product_home_page_0", R.layout.item_promo_product_home_page);
        LAYOUTS.put("layout/item_top_supplier_0", R.layout.item_top_supplier);
        LAYOUTS.put("layout/item_transaction_history_home_page_0", R.layout.item_transaction_history_home_page);
        LAYOUTS.put("layout/list_item_promo_product_home_page_0", R.layout.list_item_promo_product_home_page);
        LAYOUTS.put("layout/view_dialog_bottom_0", R.layout.view_dialog_bottom);
    }

    /**
     * The checks run cheapest first. An id this mapper does not know returns null before the view
     * is touched.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // containsValue scans every entry, so this costs time linear in the number of layouts.
        if (!LAYOUTS.containsValue(layoutId)) {
            // Null means this mapper does not handle the id.
            return null;
        }
        // A listed layout must have a tag, and the tag must be the layout's own.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // This also catches a tag that is not a key at all, because get returns null and
        // Integer.equals(null) is false. Example: a view tagged "layout/item_top_supplier_0"
        // passed with R.layout.item_category_menu_level_1 maps to the supplier id, which does not
        // match, so the call throws instead of building the wrong binding.
        if (!Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            throw new IllegalArgumentException("The tag of the layout is invalid. Received: " + tag);
        }
        // The cast cannot fail here, since the check above passed only for a tag that equals one
        // of the map's String keys.
        switch ((String) tag) {
            case "layout/activity_category_menu_0":
                return new kudo.mobile.app.binding.CategoryMenuBindingImpl(component, view);
            case "layout/activity_menu_all_last_buy_0":
                return new kudo.mobile.app.binding.PastPurchaseBinding(component, view);
            case "layout/activity_product_home_page_0":
                return new kudo.mobile.app.binding.EcommerceBinding(component, view);
            case "layout/fragment_grosir_tab_0":
                return new kudo.mobile.app.binding.CategoryMenuBinding2(component, view);
            case "layout/item_all_last_buy_0":
                return new kudo.mobile.app.binding.OnlineShopItemBinding(component, view);
            case "layout/item_category_menu_level_0_0":
                return new kudo.mobile.app.binding.CategoryLevel0Binding(component, view);
            case "layout/item_category_menu_level_1_0":
                return new kudo.mobile.app.binding.CategoryLevel1Binding(component, view);
            case "layout/item_category_product_home_page_0":
                return new kudo.mobile.app.binding.CategoryChildBinding(component, view);
            case "layout/item_child_top_supplier_0":
                return new kudo.mobile.app.binding.TopSupplierItemBinding(component, view);
            case "layout/item_last_buy_level_1_0":
                return new kudo.mobile.app.binding.OnlineShopItemBinding2(component, view);
            case "layout/item_last_buy_product_home_page_0":
                return new kudo.mobile.app.binding.PastPurchaseCategoryBinding(component, view);
            case "layout/item_loading_home_page_0":
                return new kudo.mobile.app.binding.RootLayoutBinding(component, view);
            case "layout/item_promo_product_home_page_0":
                return new kudo.mobile.app.binding.HomepageSectionBindingImpl(component, view);
            case "layout/item_top_supplier_0":
                return new kudo.mobile.app.binding.TopSupplierBindingImpl(component, view);
            case "layout/item_transaction_history_home_page_0":
                return new kudo.mobile.app.binding.TransactionHistoryBindingImpl(component, view);
            case "layout/list_item_promo_product_home_page_0":
                return new kudo.mobile.app.binding.PromoCardBindingImpl(component, view);
            case "layout/view_dialog_bottom_0":
                return new kudo.mobile.app.binding.CartItemBindingImpl(component, view);
            // This case is reached only if a tag is in LAYOUTS but has no case above.
            default:
                return null;
        }
    }

    /** No layout here binds more than one root view. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered without a lookup.
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        // A null or unknown tag yields 0, which Android never assigns as a resource id.
        return layoutId == null ? 0 : layoutId;
    }

    /** Variable names come from the other packages' mappers. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The app-level mapper lists the other packages' mappers itself. */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
