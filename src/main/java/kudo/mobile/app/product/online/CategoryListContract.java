/*
 * Pairs a category list view with a presenter. The view shows level-1 categories, items, and
 * loading, empty and error states, and the presenter reloads data and reacts to scroll and refresh
 * events.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

public interface CategoryListContract {
    interface CategoryListView {
        void showLevel1Categories(List<CategoryLevel1> categories);

        void showLoading();

        void showEmpty();

        void hideLoading();

        void showItems(List<OnlineShopItem> items);

        void showError(String message);
    }

    interface CategoryListPresenter {
        void reload();

        void onScrolled(int firstVisibleItem, int totalItem);

        void showCategories(List<CategoryLevel1> categories);

        void onRefresh(boolean isRefresh);
    }
}
