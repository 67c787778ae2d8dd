/*
 * Handles the insurance products request started by UtilityOperatorGridActivityOld.populateGrid.
 * Each outcome hides the progress bar; a non-empty list becomes the activity's children and
 * populateGrid runs again, which either builds the grid or opens the only item directly.
 */
package kudo.mobile.app.product.utility;

import android.view.View;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.rest.ResultCallback;

final class UtilityOperatorGridActivityOld$2 implements ResultCallback<List<ProductsUtilityChildOld>> {
    final UtilityOperatorGridActivityOld activity;

    UtilityOperatorGridActivityOld$2(UtilityOperatorGridActivityOld activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onSuccess(List<ProductsUtilityChildOld> response) {
        // An empty list leaves children unchanged and skips populateGrid, so no new request is
        // made.

        activity.progressBar.setVisibility(View.GONE);

        if (!response.isEmpty()) {
            activity.children = response;
            activity.populateGrid();
        }
    }

    /**
     * Error and failure only hide the progress bar; the loading view and image stay as
     * populateGrid set them.
     */
    @Override
    public final void onError(int i, String s) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
