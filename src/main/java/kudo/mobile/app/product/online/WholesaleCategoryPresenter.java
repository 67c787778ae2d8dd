package kudo.mobile.app.product.online;

import kudo.mobile.app.base.ValueHolder;

/**
 * Holds the view through ValueHolder. dataSource is package-visible.
 */
public final class WholesaleCategoryPresenter extends
        ValueHolder<CategoryViewContract.CategoryView> {
    CategoryDataSource dataSource;

    public WholesaleCategoryPresenter(CategoryViewContract.CategoryView view,
            CategoryDataSource dataSource) {
        super();
        setValue(view);
        this.dataSource = dataSource;
    }

    /**
     * Loads the wholesale category groups. WholesaleCategoryCallback hands each outcome to the
     * view, and drops it when no view is held.
     */
    public final void load() {
        dataSource.loadCategories(new WholesaleCategoryCallback(this));
    }
}
