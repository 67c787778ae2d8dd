/*
 * Contract for loading three data sets for the e-commerce page: category groups by menu id, promos
 * by promobox type id, and hot online-shop items. Each load method hands its outcome to the
 * callback passed with it.
 */
package kudo.mobile.app.product.ecommerce;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;

interface EcommercePageView {

    void loadCategoryGroups(int categoryMenuId, CategoryView callback);

    void loadPromos(int promoboxTypeId, PromoView callback);

    void loadHotItems(OnlineShopView callback);

    interface CategoryView {
        void showCategories(List<CategoryGroup> categoryGroupList);
        void clearCategories();
        void showEmptyCategories();
    }

    interface PromoView {
        void showPromos(List<Promo> promos);
        void clearPromos();
    }

    interface OnlineShopView {
        void showOnlineShops(List<OnlineShopItem> items);
        void clearOnlineShops();
    }
}
