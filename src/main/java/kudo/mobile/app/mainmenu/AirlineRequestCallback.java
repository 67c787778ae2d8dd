/*
 * Retry callback paired with AirlineListCallback for the airline-list request in
 * TicketMenuAdapter.loadData; its retry and cancel hooks take no action.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.rest.RetryCallback;

final class AirlineRequestCallback implements RetryCallback {

    final TicketMenuAdapter adapter;

    AirlineRequestCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onCancel() {

    }
}
