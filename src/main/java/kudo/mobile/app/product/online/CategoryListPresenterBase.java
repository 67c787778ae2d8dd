/*
 * Holds the view as its value and implements the scroll and refresh parts of the presenter
 * contract. reload and showCategories are left to subclasses.
 */
package kudo.mobile.app.product.online;

import kudo.mobile.app.base.ValueHolder;

public abstract class CategoryListPresenterBase extends ValueHolder<CategoryListContract.CategoryListView>
        implements CategoryListContract.CategoryListPresenter {
    public CategoryListPresenterBase(CategoryListContract.CategoryListView categoryListView) {
        super();
        setValue(categoryListView);
    }

    @Override
    public final void onScrolled(int firstVisibleItem, int totalItem) {
        // Example: with totalItem 10 this fires once firstVisibleItem reaches 9. With totalItem 0
        // the threshold is -1, so any index fires it.
        if (firstVisibleItem >= totalItem - 1) {
            this.value.hideLoading();
            this.value.showEmpty();
        }
    }

    @Override
    public final void onRefresh(boolean isRefresh) {
        if (!isRefresh) {
            this.value.hideLoading();
        }
    }
}
