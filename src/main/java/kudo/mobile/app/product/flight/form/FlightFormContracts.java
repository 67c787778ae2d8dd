/*
 * Groups the callbacks and constants of the flight booking form: CounterListener for a count that
 * can change or reset, FormListener for changes to route, dates, passengers, trip type and lowest
 * price, and TripType's integer trip codes. Nothing here holds state besides the constant array.
 */
package kudo.mobile.app.product.flight.form;

import java.util.Date;
import java.util.HashMap;

import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;

public final class FlightFormContracts {

  public interface CounterListener {

    void onReset();

    void onCountChanged(int count);
  }

  public interface FormListener {

    void onPriceChanged(double lowestPrice);

    void onIndexChanged(int index);

    void onDateChanged(int currentMonth, int maxMonth, int minMonth);

    void onAirportSelected(int index, FlightAirportItem2 item);

    void onRouteChanged(String from, String to);

    void onDepartureDateChanged(Date departureDate);

    void onDateRangeChanged(Date departureDate, Date returnDate);

    /**
     * Carries the whole search at once; passenger counts are keyed by FlightTypePassenger.
     */
    void onSearchParamsChanged(Date departureDate, Date returnDate,
        HashMap<FlightTypePassenger, Integer> passengerClasses,
        FlightAirportItem2 origin, FlightAirportItem2 destination, boolean isRoundTrip);

    void onPassengersChanged(HashMap<FlightTypePassenger, Integer> passengerClasses);

    void onSearchRestored(FlightAirportItem2 mAirportFromCode, FlightAirportItem2 mAirportToCode,
        boolean isRoundTrip, Date departureDate, Date returnDate,
        HashMap<FlightTypePassenger, Integer> passengers);

    void onRoundTripChanged(boolean isRoundTrip);

    void onReturnDateChanged(Date returnDate);

    void onMinDateChanged(Date minDate);
  }

  public static final class TripType {

    public static final int ONE_WAY = 1;
    public static final int ROUND_TRIP = 2;
    public static final int MULTI_CITY = 3;
    public static final int OPEN_JAW = 4;
    private static final int[] VALUES = {
        ONE_WAY, ROUND_TRIP, MULTI_CITY, OPEN_JAW
    };

    /**
     * Protected on a final class, so only code in this package can create one.
     */
    protected TripType() {
    }

    public static int[] getValues() {
      // A clone is returned so callers cannot change the shared array; each call allocates a new
      // copy.
      return VALUES.clone();
    }
  }
}
