/*
 * Retry handler for the insurance products request: both onRetry and onCancel only hide the
 * activity's progress bar, with no message and no new request.
 */
package kudo.mobile.app.product.utility;

import android.view.View;

import kudo.mobile.app.rest.RetryCallback;

final class UtilityOperatorGridActivityOld$3 implements RetryCallback {
    final UtilityOperatorGridActivityOld activity;

    UtilityOperatorGridActivityOld$3(UtilityOperatorGridActivityOld activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onRetry() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onCancel() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
