/*
 * Handles order requests that fail before a server reply. Both paths first restore the screen with
 * refreshView. Each then shows an indefinite snackbar whose retry calls placeFlightOrder again
 * with the same view and body, so the cart id stays the same.
 */
package kudo.mobile.app.product.flight;

import android.support.design.widget.Snackbar;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.RetryCallback;

final class FlightOrderDetailNetworkCallback implements RetryCallback {
    final FlightOrderDetailActivity activity;
    final View view;
    final PlaceOrderBody body;

    FlightOrderDetailNetworkCallback(FlightOrderDetailActivity activity, View view, PlaceOrderBody body) {
        this.activity = activity;
        this.view = view;
        this.body = body;
    }

    @Override
    public void onRetry() {
        // Restore the view first, then show an indefinite snackbar. Its retry runs placeFlightOrder
        // again, which shows loading and waits for the Leanplum callback as before.
        activity.refreshView();
        Snackbar snackbar = Snackbar.make(view, R.string.no_internet_access, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.placeFlightOrder(view, body);
            }
        });
        snackbar.show();
    }

    @Override
    public void onCancel() {
        // Same flow as onRetry, but it shows the connection-timeout message instead of the
        // no-internet message.
        activity.refreshView();
        Snackbar snackbar = Snackbar.make(view, R.string.connection_timeout_message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.placeFlightOrder(view, body);
            }
        });
        snackbar.show();
    }
}
