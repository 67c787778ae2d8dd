/*
 * Holds the view in the inherited value field and turns the account type and the category list
 * into view calls.
 */
package kudo.mobile.app.product.online.allmerchant;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.util.AccountUtils;

final class AllMerchantPresenter extends ValueHolder<AllMerchantContract.View2>
        implements AllMerchantContract.Presenter {

    AllMerchantPresenter(AllMerchantContract.View2 view) {
        setValue(view);
    }

    @Override
    public final void updateHelpButton() {
        // Exactly one view call is made: show when AccountUtils.isTypeZeroOrOne() is true, hide
        // otherwise.
        if (AccountUtils.isTypeZeroOrOne()) {
            value.showHelpButton();
        } else {
            value.hideHelpButton();
        }
    }

    @Override
    public final void showCategories(List<CategoryLevel1> merchants) {
        // A null or empty list makes no view call, so the view never builds an empty grid.
        if (merchants != null && !merchants.isEmpty()) {
            value.showCategories(merchants);
        }
    }
}
