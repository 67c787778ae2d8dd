/*
 * Forwards CategoryDataSource results to the view held by a WholesaleCategoryPresenter and checks
 * hasValue before each call. It implements the raw callback type, so success data arrives as
 * Object.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;

final class WholesaleCategoryCallback implements CategoryDataSource.CategoryCallback {
    final WholesaleCategoryPresenter presenter;

    WholesaleCategoryCallback(WholesaleCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        // Unchecked cast that relies on the source delivering a List<CategoryGroup>, which
        // RemoteCategoryDataSource passes on from the API.
        List<CategoryGroup> categoryGroups = (List<CategoryGroup>) data;

        if (presenter.hasValue()) {
            presenter.value.onCategoriesLoaded(categoryGroups);
        }
    }

    @Override
    public final void onError(int statusCode, String message) {
        if (presenter.hasValue()) {
            presenter.value.onError(statusCode, message);
        }
    }

    @Override
    public final void onNetworkError() {
        if (presenter.hasValue()) {
            presenter.value.onNetworkError();
        }
    }

    @Override
    public final void onUnexpectedError() {
        if (presenter.hasValue()) {
            presenter.value.onUnexpectedError();
        }
    }
}
