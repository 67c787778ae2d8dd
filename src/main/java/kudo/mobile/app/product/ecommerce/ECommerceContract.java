/*
 * Lists what the ecommerce page's view must offer the presenter: showing and removing category
 * rows, promo and hot item rows by position, the loading, error and maintenance states, and
 * opening a category.
 */
package kudo.mobile.app.product.ecommerce;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;

public interface ECommerceContract {
    interface View {
        void showCategories(List<CategoryGroup> categoryGroups);

        void showError();

        void hideLoading();

        void showMaintenance();

        /**
         * position is the adapter row the promos belong to. The presenter passes an empty list
         * here when the promo request does not succeed.
         */
        void showPromos(List<Promo> promoList, int position);

        /**
         * Gets the row position of a promo group whose request returned no promos.
         */
        void removeCategory(final int categoryPosition);

        void showOnlineShopItems(List<OnlineShopItem> list);

        void hideHotItems();

        void openCategory(CategoryItem item);

        void showCategoryHeader(CategoryItem categoryItem);
    }
}
