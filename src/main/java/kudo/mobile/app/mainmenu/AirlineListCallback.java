/*
 * Handles the airline-list response requested in TicketMenuAdapter.loadData by handing the items
 * to the adapter's database helper through replaceAirlineItems. It changes no view state, so the
 * ticket grid's progress bar and retry button are not affected by this request.
 */
package kudo.mobile.app.mainmenu;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.rest.ResultCallback;

final class AirlineListCallback implements ResultCallback<List<FlightAirlineItem>> {

    final TicketMenuAdapter adapter;

    AirlineListCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(List<FlightAirlineItem> result) {
        List airlineItemList = (List) result;
        // An SQLException is only logged through CrashReporter; nothing is retried and the fetched
        // list is dropped.
        try {
            adapter.dbHelper.replaceAirlineItems(airlineItemList);

        } catch (SQLException e) {
            String tag = TicketMenuAdapter.TAG;
            CrashReporter.logError(e);
        }
    }

    @Override
    public final void onError(int code, String message) {

    }

    @Override
    public final void onFailure(Throwable t) {

    }
}
