/*
 * Retry callback paired with AirportListCallback for the airport-list request in
 * TicketMenuAdapter.loadData; retry and cancel take no action.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.rest.RetryCallback;

final class AirportRequestCallback implements RetryCallback {

    final TicketMenuAdapter adapter;

    AirportRequestCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onCancel() {

    }
}
