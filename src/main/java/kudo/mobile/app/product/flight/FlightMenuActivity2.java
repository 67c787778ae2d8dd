/*
 * Drives the flight search form. Click handlers open the airport search, calendar and
 * passenger-count screens under fixed request codes (100, 200, 33, 34, 7). The matching result
 * handlers unpack the returned extras and pass the values to the ProductRepository held in
 * presenter. The repository answers through the FlightFormContracts.FormListener callbacks further
 * down, which update labels, open follow-up screens, show validation snackbars or send analytics
 * maps under the FLIGHT_HOME state. init must run before any handler, because each handler
 * dereferences presenter, and the view fields must already be bound when the callbacks fire.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;
import kudo.mobile.app.prefs.AirportHistoryPrefsV2;
import kudo.mobile.app.product.flight.data.LocalFlightRepository;
import kudo.mobile.app.product.flight.data.RemoteFlightRepository;
import kudo.mobile.app.product.flight.form.FlightFormContracts;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DateUtil;
import org.parceler.Parcels;

public class FlightMenuActivity2 extends KudoActivity implements FlightFormContracts.FormListener {
  View containerView;
  TextView fromCodeText;
  TextView toCodeText;
  TextView fromDateText;
  RelativeLayout returnDateLayout;
  TextView returnDateText;
  KudoTextView passengerText;
  KudoTextView commissionText;
  CheckBox roundTripSwitch;
  View commissionContainer;
  AirportHistoryPrefsV2 viewHelper;
  /**
   * Built in init; every click and result handler forwards to it, so any of them called before
   * init throws NullPointerException.
   */
  private ProductRepository presenter;
  private static final String TAG6 = "FlightMenuActivity2";

  /**
   * Validation answers through the CounterListener rather than a return value, so the search
   * continues only inside its callbacks.
   */
  protected final void onSearchClick() {
    presenter.validateSearch(new FlightFormContracts.CounterListener() {
      // Continuing the search takes three steps in this order: open the results, save the selected
      // airports, then show the summary.
      @Override public void onReset() {
        presenter.openSearchResult();
        presenter.saveSelectedAirports();
        presenter.showSearchSummary();
      }

      // A failed check arrives as a one-based index, which onIndexChanged turns into an error
      // snackbar.
      @Override public void onCountChanged(int clicks) {
        onIndexChanged(clicks);
      }
    });
  }

  /**
   * The switch's checked state is what reaches setOneWay, and the repository answers through
   * onRoundTripChanged; the same analytics event is sent on every toggle, whatever the new state.
   */
  public final void onRoundTripToggled() {
    presenter.setOneWay(roundTripSwitch.isChecked());
    application.getAnalyticsTracker().trackStateEvent("FLIGHT_ENABLE_ROUNDTRIP", "FLIGHT_HOME");
  }

  protected final void onDepartureDateClick() {
    presenter.showDepartureDate();
  }

  /**
   * showDates answers through onDateRangeChanged, which opens the calendar with both current
   * dates.
   */
  protected final void onReturnDateClick() {
    presenter.showDates();
  }

  /**
   * The repository answers through onDateChanged with the current counts, which opens
   * PassengerCountActivity_ under request code 7.
   */
  final void onPassengerClick() {
    presenter.showPassengerCounts();
  }

  final void onDestinationAirportClick() {
    // Request code 200 routes the picked airport to onDestinationAirportResult.
    SearchAirportFlightActivity2_.builder(FlightMenuActivity2.this)
        .hintText(getString(R.string.choose_to_airport))
        .depart(false)
        .startForResult(200);
  }

  final void onOriginAirportClick() {
    // Request code 100 routes the picked airport to onOriginAirportResult, and 100 is also the
    // value onAirportSelected checks to tell origin from destination.
    SearchAirportFlightActivity2_.builder(FlightMenuActivity2.this)
        .hintText(getString(R.string.choose_depature_airport))
        .depart(true)
        .startForResult(100);
  }

  protected final void onSwapClick() {
    // The swap is delegated wholly to the repository; this screen changes no labels itself.
    presenter.reloadAirports();
  }

  public final void init() {
    // The presenter is created first because every later step in init calls it; its cached
    // repository wraps a remote one built on the user API and a local one built on the account
    // store.
    presenter = new ProductRepository(this,
        CachedFlightRepository.getInstance(
            RemoteFlightRepository.getInstance(KudoMobileApplication_.cancelNotifications().getUserApi()),
            LocalFlightRepository.getInstance(KudoMobileApplication_.cancelNotifications().getAccountStore())));

    // The title and up arrow are set only when the theme provides an action bar; the up arrow is
    // handled in onOptionsItemSelected.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.title_ticket_flight));
    }

    // Startup order: menu data, a null departure date, airport data and initial airports, then
    // default passenger counts read from integer resources.
    presenter.loadMenuTicket();
    presenter.setDepartureDate(null);
    presenter.loadAirportData();
    presenter.initAirports();
    Resources resources = getResources();
    presenter.setPassengerCounts(resources.getInteger(R.integer.flight_default_adult_passenger_count),
        resources.getInteger(R.integer.flight_default_child_passenger_count),
        resources.getInteger(R.integer.flight_default_baby_passenger_count));

    // FLIGHT_HOME is the state name under which every event in this class is tracked.
    application.getAnalyticsTracker().advanceTo("FLIGHT_HOME");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow simply closes this screen instead of navigating to a parent activity.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Handles request 33 from onDepartureDateChanged. Any result other than RESULT_OK, such as a
   * cancel, leaves the date unchanged; on RESULT_OK, data must carry a Date under the selectedDate
   * key.
   */
  final void onDepartureDateResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      Date selectedDate = (Date) data.getSerializableExtra("kudo.mobile.app.selectedDate");

      presenter.setDepartureDate(selectedDate);

      Map<String, Object> params = new HashMap<>();
      params.put("departure_date", DateUtil.formatDate(selectedDate, DateUtil.analyticDateAndTimePattern));
      application.getAnalyticsTracker().trackStateMap("FLIGHT_SET_DEPARTURE_DATE", "FLIGHT_HOME", params);
    }
  }

  /**
   * The request 34 counterpart of onDepartureDateResult, reached from onDateRangeChanged; it sets
   * and logs the return date instead.
   */
  final void onReturnDateResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      Date selectedDate = (Date) data.getSerializableExtra("kudo.mobile.app.selectedDate");

      presenter.setReturnDate(selectedDate);

      Map<String, Object> params = new HashMap<>();
      params.put("return_date", DateUtil.formatDate(selectedDate, DateUtil.analyticDateAndTimePattern));
      application.getAnalyticsTracker().trackStateMap("FLIGHT_SET_RETURN_DATE", "FLIGHT_HOME", params);
    }
  }

  /**
   * Request 100: only the airport code of the unwrapped FlightAirportItem2 is passed to
   * selectOrigin.
   */
  final void onOriginAirportResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      final FlightAirportItem2 selectedAirport =
          Parcels.unwrap(data.getParcelableExtra("KEY_PARAMETER_AIRPORT_ITEM"));
      presenter.selectOrigin(selectedAirport.getAirportCode());
    }
  }

  /**
   * The request 200 counterpart of onOriginAirportResult, feeding selectDestination.
   */
  final void onDestinationAirportResult(int result,
      Intent data) {
    if (result == Activity.RESULT_OK) {
      final FlightAirportItem2 selectedAirport =
          Parcels.unwrap(data.getParcelableExtra("KEY_PARAMETER_AIRPORT_ITEM"));
      presenter.selectDestination(selectedAirport.getAirportCode());
    }
  }

  /**
   * Request 7: each count falls back to its resource default when the extra named after the enum
   * constant is missing. The analytics total is their sum, e.g. 2 adults, 1 child and 0 infants
   * log passenger_count 3.
   */
  final void onPassengerResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      Resources resources = getResources();
      int selectedAdultPassengerCount = data.getIntExtra(FlightTypePassenger.ADULT.name(),
          resources.getInteger(R.integer.flight_default_adult_passenger_count));
      int selectedChildrenPassengerCount = data.getIntExtra(FlightTypePassenger.CHILD.name(),
          resources.getInteger(R.integer.flight_default_child_passenger_count));
      int selectedBabyPassengerCount = data.getIntExtra(FlightTypePassenger.INFANT.name(),
          resources.getInteger(R.integer.flight_default_baby_passenger_count));
      presenter.setPassengerCounts(selectedAdultPassengerCount, selectedChildrenPassengerCount, selectedBabyPassengerCount);

      Map<String, Object> params = new HashMap<>();
      params.put("passenger_count",
          selectedAdultPassengerCount + selectedChildrenPassengerCount + selectedBabyPassengerCount);
      application.getAnalyticsTracker().trackStateMap("FLIGHT_SET_NUMBER_OF_PASSENGER", "FLIGHT_HOME", params);
    }
  }

  /**
   * True shows the return date row; false hides it with GONE, so it takes no space.
   */
  @Override public void onRoundTripChanged(boolean isOneWay) {
    returnDateLayout.setVisibility(isOneWay ? View.VISIBLE : View.GONE);
  }

  /**
   * Opens the passenger picker seeded with the current counts; its result comes back as request 7
   * to onPassengerResult.
   */
  @Override public void onDateChanged(int totalAdult, int countChild, int countInfant) {
    PassengerCountActivity_.builder(this)
        .adultCount(totalAdult)
        .childCount(countChild)
        .infantCount(countInfant)
        .startForResult(7);
  }

  /**
   * An index of 0 or one past the array length throws ArrayIndexOutOfBoundsException, and a value
   * matching no case shows nothing; for example, index 2 selects getValues()[1].
   */
  @Override public void onIndexChanged(int index) {
    // index is one-based
    switch (FlightFormContracts.TripType.getValues()[index - 1]) {
      // Each case only picks the snackbar text shown over containerView; no form state changes
      // here.
      case FlightFormContracts.TripType.ONE_WAY:
        showSnackbar(containerView, getString(R.string.msg_error_same_airport));
        break;
      case FlightFormContracts.TripType.ROUND_TRIP:
        showSnackbar(containerView, getString(R.string.msg_error_passenger_infant_more_then_adult_flight_2));
        break;
      case FlightFormContracts.TripType.MULTI_CITY:
        showSnackbar(containerView, getString(R.string.msg_error_passenger_more_7_flight_2));
        break;
      case FlightFormContracts.TripType.OPEN_JAW:
        showSnackbar(containerView, getString(R.string.msg_error_date_return_empty));
        break;
    }
  }

  /**
   * setDepart(false) with both dates opens the calendar for the return leg under request 34, whose
   * result reaches onReturnDateResult.
   */
  @Override public void onDateRangeChanged(Date selectedDepartureDate, Date selectedReturnDate) {
    TicketCalendarActivity_.builder(FlightMenuActivity2.this)
        .setDepart(false)
        .setDateDepart(selectedDepartureDate)
        .setDateReturn(selectedReturnDate)
        .setCalenderMaxTypeField(1)
        .setCalenderMaxTypeValue(1)
        .startForResult(34);
  }

  /**
   * Only the departure label changes here; the date is formatted with the flight date pattern.
   */
  @Override public void onMinDateChanged(Date minDate) {
    fromDateText.setText(DateUtil.formatDate(minDate, DateUtil.flightDatePattern));
  }

  @Override public void onReturnDateChanged(Date returnDate) {
    returnDateText.setText(DateUtil.formatDate(returnDate, DateUtil.flightDatePattern));
  }

  /**
   * The map is kept as the view's tag and rendered with adults always shown and children or
   * infants appended only when above zero, e.g. counts 2, 1, 0 become "2 adult, 1 child" in the
   * localized words. All three keys must be present, because the comparisons unbox the Integer and
   * a missing key throws NullPointerException.
   */
  @Override public void onPassengersChanged(HashMap<FlightTypePassenger, Integer> counts) {
    passengerText.setTag(counts);
    passengerText.setText(
        new StringBuilder().append(counts.get(FlightTypePassenger.ADULT).intValue())
            .append(" ")
            .append(getString(R.string.adult))
            .append(counts.get(FlightTypePassenger.CHILD) > 0
                ? ", " + counts.get(FlightTypePassenger.CHILD) + " " + getString(R.string.child)
                : "")
            .append(counts.get(FlightTypePassenger.INFANT) > 0
                ? ", " + counts.get(FlightTypePassenger.INFANT) + " " + getString(R.string.infant)
                : "")
            .toString());
  }

  /**
   * Request 33 with setDepart(true) routes the picked date to onDepartureDateResult.
   */
  @Override public void onDepartureDateChanged(Date departureDate) {
    TicketCalendarActivity_.builder(FlightMenuActivity2.this)
        .setDepart(true)
        .setDateDepart(departureDate)
        .setCalenderMaxTypeField(1)
        .setCalenderMaxTypeValue(1)
        .startForResult(33);
  }

  /**
   * Builds the FLIGHT_SEARCH_TICKETS analytics map. Dates use the analytics pattern, and
   * is_roundtrip is the negation of isOneWay.
   */
  @Override public void onSearchParamsChanged(Date departureDate, Date returnDate, HashMap<FlightTypePassenger, Integer> passengers,
      FlightAirportItem2 origin, FlightAirportItem2 destination, boolean isOneWay) {
    Map<String, Object> params = new HashMap<>();
    params.put("departure_date", DateUtil.formatDate(departureDate, DateUtil.analyticDateAndTimePattern));
    params.put("destination", destination.getAirportCode());
    // Return date is added only for round trips.
    if (!isOneWay) {
      params.put("return_date", DateUtil.formatDate(returnDate, DateUtil.analyticDateAndTimePattern));
    }
    // The sum unboxes each Integer, so the passengers map must hold all three keys; e.g. 1 + 0 + 1
    // logs 2.
    params.put("passenger_count",
        passengers.get(FlightTypePassenger.ADULT) + passengers.get(FlightTypePassenger.CHILD)
            + passengers.get(FlightTypePassenger.INFANT));
    params.put("origin", origin.getAirportCode());
    params.put("is_roundtrip", !isOneWay);

    KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("FLIGHT_SEARCH_TICKETS", "FLIGHT_HOME", params);
  }

  @Override public void onRouteChanged(String origin, String destination) {
    // Logs only the codes passed in; neither label is changed here.
    Map<String, Object> params = new HashMap<>();
    params.put("origin", origin);
    params.put("destination", destination);
    KudoMobileApplication_.cancelNotifications().getAnalyticsTracker()
        .trackStateMap("FLIGHT_SWITCH_ORIGIN_AND_DESTINATION", "FLIGHT_HOME", params);
  }

  @Override public void onPriceChanged(double flightPrice) {
    // Shows the commission for the given price in commissionText inside commissionContainer, using
    // the plain commission string.
    CommissionViewHelper.setCommissionDetailedView(this, commissionText, flightPrice, R.string.commission_plain, false,
        commissionContainer);
  }

  @Override public void onAirportSelected(int requestCode, FlightAirportItem2 airportItem2) {
    // Code 100 means origin; any other code, including 200, updates the destination label and logs
    // FLIGHT_SET_DESTINATION. Both labels use selected_airport_format with the region first, then
    // the code.
    if (requestCode == 100) {
      fromCodeText.setText(
          getString(R.string.selected_airport_format, airportItem2.getAirportRegion(), airportItem2.getAirportCode()));
      Map<String, Object> params = new HashMap<>();
      params.put("origin", airportItem2.getAirportCode());
      KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("FLIGHT_SET_ORIGIN", "FLIGHT_HOME", params);
    } else {
      toCodeText.setText(
          getString(R.string.selected_airport_format, airportItem2.getAirportRegion(), airportItem2.getAirportCode()));
      Map<String, Object> params = new HashMap<>();
      params.put("destination", airportItem2.getAirportCode());
      KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("FLIGHT_SET_DESTINATION", "FLIGHT_HOME", params);
    }
  }

  @Override public void onSearchRestored(FlightAirportItem2 selectedOrigin, FlightAirportItem2 selectedDestination,
      boolean isOneWay, Date selectedDepartureDate, Date selectedReturnDate, HashMap<FlightTypePassenger, Integer> passengers) {
    // Opens the schedule screen with both airports wrapped through Parcels and the three passenger
    // counts read from the map, so all three keys must be present.
    final FlightScheduleActivity2_.IntentBuilder intentBuilder_ =
        FlightScheduleActivity2_.intentBuilder(this).withOriginAirport(Parcels.wrap(selectedOrigin))
            .withDestinationAirport(Parcels.wrap(selectedDestination))
            .withOneWay(isOneWay)
            .withDateDepart(selectedDepartureDate)
            .withCountAdult(passengers.get(FlightTypePassenger.ADULT))
            .withCountChild(passengers.get(FlightTypePassenger.CHILD))
            .withCountInfant(passengers.get(FlightTypePassenger.INFANT));

    // The return date is added only when isOneWay is false, so one-way searches carry no return
    // extra.
    if (!isOneWay) {
      intentBuilder_.withDateReturn(selectedReturnDate);
    }

    // start() rather than startForResult, so this screen gets no result back from the schedule.
    intentBuilder_.start();
  }
}
