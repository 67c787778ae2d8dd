package kudo.mobile.app.product.utility;

import android.view.View;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.rest.ResultCallback;

final class UtilityOperatorGridActivityOld$2 implements ResultCallback {
    final UtilityOperatorGridActivityOld activity;

    UtilityOperatorGridActivityOld$2(UtilityOperatorGridActivityOld activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: the response must be a list of ProductsUtilityChildOld. An empty list
        // leaves children unchanged and skips populateGrid, so no new request is made.
        List<ProductsUtilityChildOld> response = (List<ProductsUtilityChildOld>) o;

        activity.progressBar.setVisibility(View.GONE);

        if (!response.isEmpty()) {
            activity.children = response;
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
