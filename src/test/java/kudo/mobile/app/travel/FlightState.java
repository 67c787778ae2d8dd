package kudo.mobile.app.travel;

import java.lang.reflect.Field;


/**
 * The flight screens keep their stores in static singletons that hold the application's database
 * and API client. The test runner keeps static fields from one test to the next while each test
 * gets a new application (and backend): a test starts with none, as the app process does.
 */
final class FlightState {
  private FlightState() {
  }

  static void reset() throws Exception {
    for (String type : new String[] {"kudo.mobile.app.product.flight.CachedFlightRepository",
        "kudo.mobile.app.product.flight.data.LocalFlightRepository",
        "kudo.mobile.app.product.flight.data.RemoteFlightRepository",
        "kudo.mobile.app.product.flight.data.AirportListLoader"}) {
      Field instance = Class.forName(type).getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }
}
