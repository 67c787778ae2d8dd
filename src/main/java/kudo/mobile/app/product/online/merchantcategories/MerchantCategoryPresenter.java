/*
 * Drives the merchant category list. showCategories asks the category loader for the merchant's
 * top-tier categories and hands them on after conversion, while reload fetches the merchant's
 * items from the online shop service. Both requests are keyed by the merchant id and type fixed at
 * construction, and each success or failure is reported through the base class's value field.
 */
package kudo.mobile.app.product.online.merchantcategories;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.CategoryListContract;
import kudo.mobile.app.product.online.CategoryListPresenterBase;
import kudo.mobile.app.product.online.CategoryLoader;
import kudo.mobile.app.product.online.CategoryRepository;
import kudo.mobile.app.product.online.OnlineShopService;

final class MerchantCategoryPresenter extends CategoryListPresenterBase {

    private final CategoryLoader categorySource;

    private final OnlineShopService itemSource;

    private final int merchantId;

    private final String type;

    MerchantCategoryPresenter(CategoryListContract.CategoryListView view,
            OnlineShopService itemSource,
            CategoryRepository categorySource,
            int merchantId, String type) {
        super(view);
        this.itemSource = itemSource;
        this.categorySource = categorySource;
        this.merchantId = merchantId;
        this.type = type;
    }

    @Override
    public final void showCategories(List<CategoryLevel1> categories) {
        categorySource.loadCategories(merchantId, type, new CategoryLoader.Callback() {
            @Override
            public final void onSuccess(List<GlobalCategoryTier1> tiers) {
                // Conversion happens inside the callback, so value receives CategoryLevel1 objects
                // rather than the loader's tier type.
                value.showLevel1Categories(convert(tiers));
            }

            @Override
            public final void onError(String code) {
                value.showError(code);
            }
        });
    }

    /**
     * Copies the id, name and icon of each tier in input order; a null list yields an empty list,
     * so showLevel1Categories then gets an empty list rather than null.
     */
    private List<CategoryLevel1> convert(List<GlobalCategoryTier1> tiers) {
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
        if (tiers != null) {
            for (GlobalCategoryTier1 tier1 : tiers) {
                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                categoryLevel1.setId(tier1.getId());
                categoryLevel1.setName(tier1.getName());
                categoryLevel1.setIcon(tier1.getIcon());
                categoryLevel1List.add(categoryLevel1);
            }
        }
        return categoryLevel1List;
    }

    @Override
    public final void reload() {
        itemSource.searchItems(merchantId, type, new OnlineShopService.ItemsCallback() {
            @Override
            public final void onItemsLoaded(List<OnlineShopItem> items) {
                value.showItems(items);
            }

            @Override
            public final void onFailure() {
                // The category error path forwards the loader's code, but this callback carries no
                // detail, so a fixed message is shown instead.
                value.showError("Failed to load items");
            }
        });
    }
}
