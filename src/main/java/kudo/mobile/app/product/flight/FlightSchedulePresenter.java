/*
 * Drives a flight search screen held as value, keeping passenger counts, travel dates, both
 * airports and the picked schedules, and turning them into header texts, date limits, price maps
 * and analytics for the view. openFilter loads the search config, counts distinct airline groups
 * and issues one one-way search per group, plus one in the other direction when roundTrip is
 * false; setFilterVisible reruns a single direction. Every search callback passes through
 * showError, which turns the number of finished searches into a percentage. restoreState must
 * supply the airports, and openFilter must set airlines and airlineGroupCount, before searches
 * report back.
 */
package kudo.mobile.app.product.flight;

import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.FlightSearchConfig;
import kudo.mobile.app.entity.ticket.flight.FlightSearchResult;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.product.flight.FlightScheduleContracts.FlightScheduleView;
import kudo.mobile.app.product.flight.FlightScheduleContracts.FlightSearchView;
import kudo.mobile.app.product.flight.data.FlightPriceSource;
import kudo.mobile.app.product.flight.data.FlightSearchContract;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.DateUtil;

public final class FlightSchedulePresenter extends ValueHolder<FlightSearchView> implements FlightScheduleView {

  private FlightPriceSource priceService;
  private FlightSearchConfigContract configProvider;
  private FlightSearchContract searchService;
  /**
   * Shared by every search request; both retry and cancel set progress visibility to loadComplete.
   */
  private final RetryCallback loadListener;

  private int adultCount;
  private int childCount;
  private int infantCount;

  private Date departureDate;
  private Date returnDate;

  private boolean roundTrip;
  /**
   * Once setFilterVisible sets it, the progress total counts one search per group instead of two,
   * even when roundTrip is false.
   */
  private boolean reloading;
  /**
   * While true, the first non-empty search result sets round-trip flags on the view and then
   * clears it, until setSortVisible turns it back on.
   */
  private boolean showResults;

  /**
   * Distinct airline groups in the active config; this is the base of the progress total.
   */
  private int airlineGroupCount;
  /**
   * Raised by showEmpty and reset by showContent and setFilterVisible; hideLoading compares it
   * with the expected search total.
   */
  private int pendingRequests;
  /**
   * Searches finished so far, successful or not; only navigateBack puts it back to zero.
   */
  private int resultCount;
  /**
   * Set once progress reaches 100 percent and cleared by showRetry.
   */
  private boolean loadComplete;
  private List<FlightAirlineItem2> airlines;

  private FlightAirportItem2 originAirport;
  private FlightAirportItem2 destinationAirport;

  private FlightSchedule departureSchedule;
  private FlightSchedule returnSchedule;

  /**
   * Prices from loadLowestPrice, one map per direction; new results are merged with putAll and
   * entries are never removed.
   */
  private HashMap<String, Double> departurePrices = new HashMap<>();
  private HashMap<String, Double> returnPrices = new HashMap<>();

  {
    loadListener = new RetryCallback() {
      @Override
      public void onRetry() {
        value.setProgressVisible(loadComplete);
      }

      @Override
      public void onCancel() {
        value.setProgressVisible(loadComplete);
      }
    };
  }

  FlightSchedulePresenter(FlightSearchView flightSearchView, FlightSearchContract searchService,
      FlightSearchConfigContract configProvider, FlightPriceSource priceService, int adultCount,
      int childCount, int infantCount, Date departureDate, Date returnDate, boolean roundTrip) {
    setValue(flightSearchView);
    this.adultCount = adultCount;
    this.childCount = childCount;
    this.infantCount = infantCount;
    this.departureDate = departureDate;
    this.returnDate = returnDate;
    this.roundTrip = roundTrip;
    this.searchService = searchService;
    this.configProvider = configProvider;
    this.priceService = priceService;
    pendingRequests = 0;
    showResults = true;
  }

  /**
   * Must run before any method that reads the airports, since those methods dereference them
   * without null checks.
   */
  @Override public void restoreState(Parcelable parcelOrigin, Parcelable parcelDestination) {
    originAirport = Parcels.unwrap(parcelOrigin);
    destinationAirport = Parcels.unwrap(parcelDestination);
  }

  @Override public void setButtonEnabled(boolean returnFlight) {
    // Upper bound: one year minus one day from now when roundTrip is set or the return leg is
    // shown, otherwise returnDate.
    Calendar dateCalendar = Calendar.getInstance();
    if (roundTrip || returnFlight) {
      dateCalendar.add(Calendar.YEAR, 1);
      dateCalendar.add(Calendar.DATE, -1);
    } else {
      dateCalendar.setTime(returnDate);
    }
    Date maxDate = dateCalendar.getTime();

    // Lower bound: departureDate for the return leg, otherwise one day before now.
    dateCalendar = Calendar.getInstance();
    if (returnFlight) {
      dateCalendar.setTime(departureDate);
    } else {
      dateCalendar.add(Calendar.DATE, -1);
    }
    Date minDate = dateCalendar.getTime();

    // The header date is always departureDate, even for the return leg.
    String dateWithPassenger = DateUtil.formatDate(departureDate, DateUtil.flightDatePattern)
        + " | "
        + buildPassengerText(adultCount, childCount, infantCount);

    String destination = originAirport.getAirportRegion() + " - " + destinationAirport.getAirportRegion();

    HashMap<String, Double> priceMap = returnFlight ? returnPrices : departurePrices;
    Date time = returnFlight ? returnDate : departureDate;
    value.applySearch(destination, dateWithPassenger, roundTrip, returnFlight, minDate, maxDate, priceMap, time);
  }

  private void searchFlights(String groupId, final boolean returnFlight) {
    // The return leg swaps the airport codes, so it searches from destination to origin on
    // returnDate.
    String originAirport, destination;
    if (returnFlight) {
      originAirport = this.destinationAirport.getAirportCode();
      destination = this.originAirport.getAirportCode();
    } else {
      originAirport = this.originAirport.getAirportCode();
      destination = this.destinationAirport.getAirportCode();
    }

    Date date = returnFlight ? returnDate : departureDate;
    String dateFormatted = DateUtil.formatDate(date, DateUtil.serverDatePattern);
    searchService.searchOneWayFlight(originAirport, destination, adultCount, childCount, infantCount, groupId,
        dateFormatted, new FlightSearchContract.SearchResultCallback() {
          @Override public void onSearchSucceeded(FlightSearchResult result) {
            // Counts this search toward progress before anything else, so loadComplete below
            // already reflects it.
            showError();
            List<FlightSchedule> departingFlights = result.getDepartingFlights();
            if (!departingFlights.isEmpty()) {
              if (showResults) {
                value.setRoundTripFlags(roundTrip, loadComplete);
                // Clears showResults so the flags are set for the first non-empty result only.
                setSortVisible(false);
              }
              if (returnFlight) {
                value.showReturnSchedules(departingFlights);
              } else {
                value.showSchedules(departingFlights);
              }
            }

            // hideLoading runs only when the load is complete and showResults is still true;
            // otherwise the view is locked according to loadComplete.
            if (loadComplete && showResults) {
              hideLoading();
            } else {
              value.setLocked(loadComplete);
            }
          }

          @Override public void onSearchFailed() {
            // A failed search still counts toward progress, so the load can finish even if some
            // groups fail.
            showError();
            if (loadComplete) {
              hideLoading();
              value.setLocked(loadComplete);
            }
          }
        }, loadListener);
  }

  @Override public void showEmpty() {
    pendingRequests++;
  }

  /**
   * showSelectedSchedule fills returnSchedule and showReturnSchedule fills departureSchedule;
   * setLoading, scrollToTop and openSort read them.
   */
  @Override public void showSelectedSchedule(FlightSchedule schedule) {
    this.returnSchedule = schedule;
  }

  @Override public void showReturnSchedule(FlightSchedule schedule) {
    this.departureSchedule = schedule;
  }

  /**
   * Example: 2 adults, 0 children and 1 infant give "2 <adult>, 1 <infant>" with labels from
   * string resources; the adult part always appears, the others only when above zero.
   */
  private static String buildPassengerText(int adult, int child, int infant) {
    return adult + " " + KudoMobileApplication_.cancelNotifications()
        .getString(R.string.adult) + (child > 0 ? ", " + child + " " + KudoMobileApplication_.cancelNotifications()
        .getString(R.string.child) : "") + (infant > 0 ? ", " + infant + " " + KudoMobileApplication_.cancelNotifications()
        .getString(R.string.infant) : "");
  }

  /**
   * synchronized keeps concurrent search callbacks from interleaving the count and the completion
   * check.
   */
  @Override public synchronized void showError() {
    resultCount++;
    // Progress is measured against all expected airline group searches
    int calculateTotal = airlineGroupCount * (!roundTrip && !reloading ? 2 : 1);
    // Example: 3 groups with roundTrip false on the first load give a total of 6; the third result
    // shows 50, and the sixth reaches 100 and completes the load. Integer division rounds down (1
    // of 3 shows 33), and airlineGroupCount must be above zero or the division throws
    // ArithmeticException.
    int percentValue = resultCount * 100 / calculateTotal;

    value.showTab(percentValue);

    if (percentValue >= 100) {
      value.navigateNext();
      loadComplete = true;
    }
  }

  /**
   * Uses the same total as showError; when pendingRequests matches it the view's results are
   * cleared, otherwise round-trip flags are refreshed while showResults is still true.
   */
  @Override public void hideLoading() {
    int calculateTotal = airlineGroupCount * (!roundTrip && !reloading ? 2 : 1);
    if (pendingRequests == calculateTotal) {
      value.clearResults();
    } else if (showResults) {
      value.setRoundTripFlags(roundTrip, loadComplete);
    }
  }

  /**
   * With roundTrip set or on the return leg the view gets both picked schedules and the route,
   * otherwise only departureSchedule.
   */
  @Override public void setLoading(boolean returnFlight) {
    if (roundTrip || returnFlight) {
      value.showSelectedSchedules(originAirport.getAirportCode(), destinationAirport.getAirportCode(), adultCount,
          childCount, infantCount, departureSchedule, returnSchedule);
    } else {
      value.showSchedule(departureSchedule);
    }
  }

  @Override public void setDepartureDate(Date departureDate) {
    this.departureDate = departureDate;
  }

  @Override public void setReturnDate(Date returnDate) {
    this.returnDate = returnDate;
  }

  @Override public void setFilterVisible(boolean returnFlight) {
    // Cancels the running search, resets pendingRequests and sets reloading before reissuing one
    // search per distinct airline group for the chosen direction; the HashSet skips groups already
    // sent.
    searchService.cancelSearch();
    pendingRequests = 0;

    reloading = true;
    Set<String> groups = new HashSet<>();
    for (FlightAirlineItem2 i : airlines) {
      String group = i.getAirlineGroup();
      if (groups.add(group)) {
        searchFlights(group, returnFlight);
      }
    }
    searchService.retrySearch();
  }

  @Override public void setDate(Date date, final boolean returnFlight) {
    // Builds a seven-day window three days either side of date; for a date D the prices cover D-3
    // through D+3.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.add(Calendar.DATE, -3);

    String start = DateUtil.formatDate(cal.getTime(), DateUtil.serverDatePattern);

    cal = Calendar.getInstance();
    cal.setTime(date);
    cal.add(Calendar.DATE, 3);

    String end = DateUtil.formatDate(cal.getTime(), DateUtil.serverDatePattern);

    String originAirport, destinationAirport;
    if (returnFlight) {
      originAirport = this.destinationAirport.getAirportCode();
      destinationAirport = this.originAirport.getAirportCode();
    } else {
      originAirport = this.originAirport.getAirportCode();
      destinationAirport = this.destinationAirport.getAirportCode();
    }

    priceService.loadLowestPrice(originAirport, destinationAirport, start, end,
        new FlightPriceSource.PriceMapCallback() {
          @Override public void onPricesLoaded(HashMap<String, Double> priceMap) {
            // Results merge into the map for their direction, which setButtonEnabled later hands
            // to the view.
            if (returnFlight) {
              returnPrices.putAll(priceMap);
            } else {
              departurePrices.putAll(priceMap);
            }
          }
        });
  }

  @Override public void showRetry() {
    loadComplete = false;
  }

  @Override public void navigateBack() {
    resultCount = 0;
  }

  @Override public void showNoResult() {
    setDate(departureDate, false);
    if (returnDate != null) {
      setDate(returnDate, true);
    }
  }

  @Override public void refresh() {
    String destination = originAirport.getAirportRegion() + " - " + destinationAirport.getAirportRegion();

    String dateWithPassenger = DateUtil.formatDate(departureDate, DateUtil.flightDatePattern)
        + " | "
        + buildPassengerText(adultCount, childCount, infantCount);

    value.showDialog(destination, dateWithPassenger);
  }

  @Override public void scrollToTop() {
    // Builds the return-leg header (reversed route, returnDate) plus a summary of
    // departureSchedule, which must be set and have at least one segment, since the first segment
    // supplies the airline and time zone.
    String destination = destinationAirport.getAirportRegion() + " - " + originAirport.getAirportRegion();

    String dateWithPassenger = DateUtil.formatDate(returnDate, DateUtil.flightDatePattern)
        + " | "
        + buildPassengerText(adultCount, childCount, infantCount);

    List<ItenerarySegment> segments = departureSchedule.getSegmentList();
    ItenerarySegment segment = segments.get(0);

    // Formats the departure in the first segment's origin time zone, so the shown time is local to
    // that airport.
    String date = DateUtil.formatDateInZone(departureSchedule.getDepartureTime(), DateUtil.historyHeaderDatePattern,
        segment.getOrigin().getTimezone());

    String airline = segment.getFlightHandler().getCarrierName();
    double fare = departureSchedule.getAdultFinalFare();

    value.showPriceSummary(destination, dateWithPassenger, date, airline, segments.size(), fare);
  }

  @Override public void openFilter() {
    configProvider.fetchConfig(new FlightSearchConfigContract.Callback() {
      @Override public void onConfigLoaded(FlightSearchConfig config) {
        // startSearch runs before any searchFlights call, and retrySearch runs after all of them.
        searchService.startSearch(config.getMaxConnection());
        airlines = config.getActiveAirlines();

        Set<String> groups = new HashSet<>();
        for (FlightAirlineItem2 airline : airlines) {
          groups.add(airline.getAirlineGroup());
        }

        // Counted before the searches are issued, so the progress total is known however early a
        // result returns.
        airlineGroupCount = groups.size();

        Set<String> set = new HashSet<>();
        for (FlightAirlineItem2 i : airlines) {
          String group = i.getAirlineGroup();
          // Example: airlines in groups G1, G1 and G2 give two groups and, with roundTrip false,
          // four searches, matching the total of 2 × 2 in showError.
          if (set.add(group)) {
            searchFlights(group, false);
            if (!roundTrip) {
              searchFlights(group, true);
            }
          }
        }

        searchService.retrySearch();
      }

      @Override public void onError(String message) {
        // A config error shows the message as the title and issues no search.
        value.setTitle(message);
      }

      @Override public void onTimeout() {
        value.showErrorCode(R.string.problem_internet_access_flight_schedule);
      }
    });
  }

  @Override public void openSort() {
    // Needs departureSchedule to be set; is_roundtrip follows whether a return schedule was
    // picked, not roundTrip, and airline keys are added only when a segment list is non-empty.
    AnalyticsTracker tracker = KudoMobileApplication_.cancelNotifications().getAnalyticsTracker();
    Map<String, Object> trackerParams = new HashMap<>();

    trackerParams.put("departure_date",
        DateUtil.formatDate(departureSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
    if (returnSchedule != null) {
      trackerParams.put("return_date",
          DateUtil.formatDate(returnSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
      List<ItenerarySegment> segments = returnSchedule.getSegmentList();
      if (segments != null && !segments.isEmpty()) {
        trackerParams.put("return_airline", segments.get(0).getFlightHandler().getCarrierName());
      }
    }
    // Counts all passengers; for example, 2 adults, 1 child and 1 infant give 4.
    trackerParams.put("passenger_count", infantCount + childCount + adultCount);
    List<ItenerarySegment> departureSegments = departureSchedule.getSegmentList();
    if (departureSegments != null && !departureSegments.isEmpty()) {
      trackerParams.put("departure_airline", departureSegments.get(0).getFlightHandler().getCarrierName());
    }
    trackerParams.put("origin", originAirport.getAirportCode());
    trackerParams.put("destination", destinationAirport.getAirportCode());
    trackerParams.put("is_roundtrip", returnSchedule != null);

    tracker.trackStateMap("FLIGHT_CHOOSE_TICKET", "FLIGHT_SCHEDULE", trackerParams);
  }

  @Override public void showContent() {
    pendingRequests = 0;
  }

  @Override public void setSortVisible(boolean showResults) {
    this.showResults = showResults;
  }

  @Override public void setChangeDateVisible(boolean returnFlight) {
    Date date = returnFlight ? returnDate : departureDate;
    value.setSearchDate(date, returnFlight);
  }
}
