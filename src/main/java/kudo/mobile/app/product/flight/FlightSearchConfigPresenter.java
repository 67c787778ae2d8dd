/*
 * Fetches the flight search configuration with the given KudoApi and turns the outcome into a
 * Callback call: a parsed config, an error message or a timeout.
 */
package kudo.mobile.app.product.flight;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightSearchConfig;
import kudo.mobile.app.rest.ApiStatus;
import kudo.mobile.app.rest.KudoApi;

import okhttp3.ResponseBody;

import org.json.JSONException;

public final class FlightSearchConfigPresenter implements FlightSearchConfigContract {

    KudoApi api;

    public FlightSearchConfigPresenter(KudoApi api) {
        this.api = api;
    }

    @Override
    public void fetchConfig(FlightSearchConfigContract.Callback callback) {
        try {
            // execute runs the request synchronously, so the calling thread waits for the network.
            retrofit2.Response response = api.getFlightSearchConfig().execute();
            if (response.isSuccessful()) {
                ApiStatus status = ApiStatus.parse((ResponseBody) response.body());
                // Status 1000 carries the config as JSON in its message, 5007 passes the server's
                // message through, and any other code gives the maintenance message with the code
                // in parentheses.
                switch (status.getCode()) {
                    case 5007:
                        callback.onError(status.getMessage());
                        break;
                    case 1000:
                        callback.onConfigLoaded(KudoApi.gson.fromJson(status.getMessage(), FlightSearchConfig.class));
                        break;
                    default:
                        Context c = KudoMobileApplication_.cancelNotifications();
                        callback.onError(c.getString(R.string.flight_maintenance_message) + " (" + status.getCode() + ")");
                        break;
                }
            } else {
                // A failed HTTP response also gives the maintenance message, with the HTTP status
                // code in parentheses.
                Context c = KudoMobileApplication_.cancelNotifications();
                callback.onError(c.getString(R.string.flight_maintenance_message) + " (" + response.code() + ")");
            }
        } catch (SocketTimeoutException e) {
            callback.onTimeout();
        } catch (JSONException | IOException e) {
            FlightScheduleActivity2.class.getSimpleName();
            // Parse and I/O failures are logged and reported with the maintenance message alone.
            CrashReporter.logError(e);
            Context c = KudoMobileApplication_.cancelNotifications();
            callback.onError(c.getString(R.string.flight_maintenance_message));
        }
    }
}
