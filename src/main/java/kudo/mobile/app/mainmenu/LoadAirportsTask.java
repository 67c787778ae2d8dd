/*
 * Fetches the airport list synchronously, reads the API status wrapper from the response body and
 * stores the decoded FlightAirportItem2 list through dbHelper.replaceAirportItems2.
 * TicketMenuAdapter.loadData runs it on BackgroundExecutor, because call.execute() blocks its
 * thread until the response arrives. Nothing is shown to the user: any failure leaves the stored
 * airports as they were.
 */
package kudo.mobile.app.mainmenu;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.rest.ApiStatus;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.ResponseBody;
import retrofit2.Response;

final class LoadAirportsTask implements Runnable {
    final TicketMenuAdapter adapter;

    LoadAirportsTask(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RetryableCall<List<FlightAirportItem2>> call =
                adapter.application.getUserApi().getAirports();
        try {
            // A network IOException from here is swallowed by the first catch, with no logging or
            // retry.
            Response<ResponseBody> result = call.execute();

            // Stays null for an unsuccessful HTTP response, which skips the database write below.
            ApiStatus apiStatus = null;
            if (result.isSuccessful()) {
                apiStatus = ApiStatus.parse(result.body());
            }

            // only status code 1000 carries the airport list
            if (apiStatus != null && apiStatus.getCode() == 1000) {
                // Gson needs the token's full generic type to build a List<FlightAirportItem2>
                // from the message string instead of a list of untyped maps.
                Type listType = new AirportTypeToken(adapter).getType();
                List<FlightAirportItem2> flightAirportItem2List =
                        KudoApi.gson.fromJson(apiStatus.getMessage(), listType);
                adapter.dbHelper.replaceAirportItems2(flightAirportItem2List);
            }
        } catch (IOException ignored) {
        } catch (JSONException | SQLException e) {
            // JSONException and SQLException are logged through CrashReporter; the stored airports
            // are left unchanged.
            CrashReporter.logError(e);
        }
    }
}
