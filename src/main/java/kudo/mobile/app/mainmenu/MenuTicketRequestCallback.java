/*
 * Retry callback for the ticket menu request; both retry and cancel end loading and show the retry
 * button only when hasData is false, the same rule as MenuTicketCallback's error path.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.rest.RetryCallback;

final class MenuTicketRequestCallback implements RetryCallback {

    final TicketMenuAdapter adapter;

    MenuTicketRequestCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRetry() {
        adapter.updateLoadingState(false, !adapter.hasData);
    }

    @Override
    public final void onCancel() {
        adapter.updateLoadingState(false, !adapter.hasData);
    }
}
