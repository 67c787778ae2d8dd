/*
 * Loads airports, countries and protips from KudoApi, each on a BackgroundExecutor thread. All
 * three loaders share one path: execute the call synchronously, parse the body with ApiStatus,
 * read its message as a JSON list with Gson and hand the list to the callback on that background
 * thread. A non-successful response or an IOException ends the load without a callback, and a
 * JSONException is logged instead. Every other method throws UnsupportedOperationException.
 */
package kudo.mobile.app.product.flight.data;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.rest.ApiStatus;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryableCall;

import okhttp3.ResponseBody;

import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONException;

import retrofit2.Response;

public final class RemoteFlightRepository implements FlightRepository {

  private static RemoteFlightRepository instance;
  private KudoApi flightService;

  private RemoteFlightRepository(KudoApi flightService) {
    this.flightService = flightService;
  }

  /**
   * Only the first call creates the repository; later calls return it and ignore their
   * flightService argument.
   */
  public static RemoteFlightRepository getInstance(KudoApi flightService) {
    if (instance == null) {
      instance = new RemoteFlightRepository(flightService);
    }
    return instance;
  }

  @Override
  public final void loadAirports(final ListCallback<FlightAirportItem2> callback) {
    BackgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        final RetryableCall<List<FlightAirportItem2>> call = flightService.getAirports();
        try {
          // execute() blocks until the response arrives, which holds up only this background task.
          final Response<ResponseBody> response = call.execute();
          // A non-successful status skips the whole block, so the callback is not called and
          // nothing is logged.
          if (response.isSuccessful()) {
            ApiStatus status = ApiStatus.parse(response.body());
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds FlightAirportItem2 objects rather than plain maps.
            Type type = new TypeToken<List<FlightAirportItem2>>() {
            }.getType();

            // The list sits inside the message field of the ApiStatus envelope, not at the top
            // level of the body.
            List<FlightAirportItem2> items =
                (List<FlightAirportItem2>) KudoApi.gson.fromJson(status.getMessage(), type);
            // Called on the background thread, not on the thread that called loadAirports.
            callback.onItemsLoaded(items);
          }
        } catch (IOException e) {
          // network failures are ignored
        } catch (JSONException e) {
          // Parsing problems are logged, but the callback is still never called.
          CrashReporter.logError(e);
        }
      }
    });
  }

  @Override
  public final void loadCountries(final ListCallback<FlightCountryItem> callback) {
    // Same flow as loadAirports, with FlightCountryItem as the element type.
    BackgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        final RetryableCall<List<FlightCountryItem>> call = flightService.getCountryList();
        try {
          final Response<ResponseBody> response = call.execute();
          if (response.isSuccessful()) {
            ApiStatus status = ApiStatus.parse(response.body());
            Type type = new TypeToken<List<FlightCountryItem>>() {
            }.getType();

            List<FlightCountryItem> items =
                (List<FlightCountryItem>) KudoApi.gson.fromJson(status.getMessage(), type);
            callback.onItemsLoaded(items);
          }
        } catch (IOException e) {
          // network failures are ignored
        } catch (JSONException e) {
          CrashReporter.logError(e);
        }
      }
    });
  }

  @Override
  public final void loadProtips(final ListCallback<FlightProtips> callback) {
    // Same flow as loadAirports, with FlightProtips as the element type.
    BackgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        final RetryableCall<List<FlightProtips>> call = flightService.getProtipsList();
        try {
          final Response<ResponseBody> response = call.execute();
          if (response.isSuccessful()) {
            ApiStatus status = ApiStatus.parse(response.body());
            Type type = new TypeToken<List<FlightProtips>>() {
            }.getType();

            List<FlightProtips> items =
                (List<FlightProtips>) KudoApi.gson.fromJson(status.getMessage(), type);
            callback.onItemsLoaded(items);
          }
        } catch (IOException e) {
          // network failures are ignored
        } catch (JSONException e) {
          CrashReporter.logError(e);
        }
      }
    });
  }

  @Override
  public final void saveAirports(List<FlightAirportItem2> items) {
    // Saving is done only by LocalFlightRepository.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void saveCountries(List<FlightCountryItem> items) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void saveProtips(List<FlightProtips> items) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void loadMenuTickets(ResultCallback<MenuTicketItem> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void findAirportByCode(String code, ResultCallback<FlightAirportItem2> callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void cacheAirports(List<FlightAirportItem2> items) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void addSearchHistory(FlightAirportItem2 item) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void loadRecentAirports(ResultCallback<List<FlightAirportItem2>> callback) {
    throw new UnsupportedOperationException();
  }
}
