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
}
