/*
 * Retry handler for the utility group request: both onRetry and onCancel hide the activity's
 * progress bar and show a snackbar with the matching message from AppResources, with no action
 * attached.
 */
package kudo.mobile.app.product.utility;

import android.view.View;

import kudo.mobile.app.rest.RetryCallback;

final class UtilityOperatorGridActivity$2 implements RetryCallback {
    final UtilityOperatorGridActivity activity;

    UtilityOperatorGridActivity$2(UtilityOperatorGridActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onRetry() {
        activity.progressBar.setVisibility(View.GONE);
        activity.showSnackbarMessage(activity.getString(AppResources.StringRes.group_request_retry_message), null);
    }

    @Override
    public final void onCancel() {
        activity.progressBar.setVisibility(View.GONE);
        activity.showSnackbarMessage(activity.getString(AppResources.StringRes.group_request_cancel_message), null);
    }
}
