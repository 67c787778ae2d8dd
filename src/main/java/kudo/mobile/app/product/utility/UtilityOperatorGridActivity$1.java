/*
 * Handles the response of the utility group request made in
 * UtilityOperatorGridActivity.populateGrid. Every outcome hides the progress bar; only a success
 * with a non-empty product list stores that list as the activity's children and calls populateGrid
 * again, which then builds the grid instead of loading.
 */
package kudo.mobile.app.product.utility;

import android.view.View;

import kudo.mobile.app.product.utility.entity.ProductsUtility;
import kudo.mobile.app.rest.ResultCallback;

final class UtilityOperatorGridActivity$1 implements ResultCallback<ProductsUtility> {
    final UtilityOperatorGridActivity activity;

    UtilityOperatorGridActivity$1(UtilityOperatorGridActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onSuccess(ProductsUtility response) {

        activity.progressBar.setVisibility(View.GONE);

        // An empty list leaves children unchanged, so populateGrid is not re-entered and no second
        // request starts.
        if (!response.getProductList().isEmpty()) {
            activity.children = response.getProductList();
            activity.populateGrid();
        }
    }

    @Override
    public final void onError(int i, String s) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
