/*
 * Handles the first of two airport requests started in TicketMenuAdapter.loadData, passing the
 * items to dbHelper.replaceAirportItems; LoadAirportsTask fetches and stores FlightAirportItem2
 * rows separately. No view state is changed.
 */
package kudo.mobile.app.mainmenu;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.rest.ResultCallback;

final class AirportListCallback implements ResultCallback<List<FlightAirportItem>> {

    final TicketMenuAdapter adapter;

    AirportListCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(List<FlightAirportItem> result) {
        List airportItemList = (List) result;
        // An SQLException is only logged through CrashReporter; the fetched list is then dropped.
        try {
            adapter.dbHelper.replaceAirportItems(airportItemList);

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
