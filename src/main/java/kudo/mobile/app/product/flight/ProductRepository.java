/*
 * Holds the state of a flight search form and pushes each change to the FormListener stored as the
 * held value. That state covers origin and destination airports, departure and return dates, trip
 * direction and passenger counts. Airport data comes from the CachedFlightRepository, whose
 * lookups fill fields inside callbacks before the listener is told. Changing passenger counts or
 * trip type recomputes a commission price from the loaded menu ticket, and switching to a round
 * trip keeps the return date at or after departure. validateSearch reports to a separate
 * CounterListener, and openSearchResult hands the whole state on.
 */
package kudo.mobile.app.product.flight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;
import kudo.mobile.app.product.flight.data.FlightRepository;
import kudo.mobile.app.product.flight.form.FlightFormContracts;

final class ProductRepository extends ValueHolder<FlightFormContracts.FormListener> {

  private final CachedFlightRepository repository;

  private FlightAirportItem2 originAirport;

  private FlightAirportItem2 destinationAirport;

  private Date departureDate;

  private Date returnDate;

  /**
   * Holds the TripType constant that validateSearch chose for its last failure; it is not reset on
   * success.
   */
  private int validationResult;

  /**
   * Filled only by setPassengerCounts; until then it has no entries for the lookups that unbox
   * these counts.
   */
  private HashMap<FlightTypePassenger, Integer> passengerCounts = new HashMap<>();

  private MenuTicketItem menuTicketItem;

  /**
   * True for one-way; setOneWay stores the inverse of its round-trip argument.
   */
  private boolean oneWay = true;

  ProductRepository(FlightFormContracts.FormListener value, CachedFlightRepository repository) {
    setValue(value);
    this.repository = repository;
  }

  /**
   * Stores the menu ticket whose commission updateCommission uses; on error the field keeps its
   * old value and only a log entry is written.
   */
  public void loadMenuTicket() {
    repository.loadMenuTickets(new FlightRepository.ResultCallback<MenuTicketItem>() {
      @Override
      public void onSuccess(MenuTicketItem menuTicketItem) {
        ProductRepository.this.menuTicketItem = menuTicketItem;
      }

      @Override
      public void onError(Exception throwable) {
        CrashReporter.logError(throwable);
      }
    });
  }

  /**
   * Triggers the three remote loads so the cached repository stores their results locally; the
   * callbacks ignore the lists.
   */
  public void loadAirportData() {
    repository.loadAirports(new FlightRepository.ListCallback<FlightAirportItem2>() {
      @Override
      public void onItemsLoaded(List<FlightAirportItem2> summaries) { /* no-op */ }
    });
    repository.loadCountries(new FlightRepository.ListCallback<FlightCountryItem>() {
      @Override
      public void onItemsLoaded(List<FlightCountryItem> entities) { /* no-op */ }
    });
    repository.loadProtips(new FlightRepository.ListCallback<FlightProtips>() {
      @Override
      public void onItemsLoaded(List<FlightProtips> entities) { /* no-op */ }
    });
  }

  public void initAirports() {
    // A final array so the callback can write into it; index 1 becomes the origin code and index 0
    // the destination code.
    final String[] airportCodes = new String[2];

    repository.loadRecentAirports(new FlightRepository.ResultCallback<List<FlightAirportItem2>>() {
      @Override
      public void onSuccess(List<FlightAirportItem2> flightAirportItemList) {
        // Both codes are set only when at least two recent airports exist; otherwise they stay
        // null and the lookups below run with a null code.
        if (flightAirportItemList.size() > 1) {
          airportCodes[1] = flightAirportItemList.get(1).getAirportCode();
          airportCodes[0] = flightAirportItemList.get(0).getAirportCode();
        }
      }

      @Override
      public void onError(Exception throwable) {
        CrashReporter.logError(throwable);
      }
    });

    // The codes are read right after loadRecentAirports returns, so they carry values only if that
    // callback has already run.
    repository.findAirportByCode(airportCodes[1],
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            originAirport = flightAirportItem;
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });

    repository.findAirportByCode(airportCodes[0],
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            destinationAirport = flightAirportItem;
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });

    // If either lookup left its field unset, both sides fall back to a fixed pair, JKT as origin
    // and DPS as destination, and that pair is passed to cacheAirports.
    if (originAirport == null
        || destinationAirport == null) {
      List<FlightAirportItem2> flightAirportSummaryList = new ArrayList<>();
      FlightAirportItem2 flightAirportItemSummary = new FlightAirportItem2();
      flightAirportItemSummary.setAirportRegion("Jakarta");
      flightAirportItemSummary.setAirportCode("JKT");
      flightAirportItemSummary.setAirportName("Jakarta All");
      flightAirportItemSummary.setAirportDetail("INDONESIA");
      flightAirportSummaryList.add(flightAirportItemSummary);

      FlightAirportItem2 flightAirportItemSummary2 = new FlightAirportItem2();
      flightAirportItemSummary2.setAirportRegion("Denpasar, Bali");
      flightAirportItemSummary2.setAirportCode("DPS");
      flightAirportItemSummary2.setAirportName("Ngurah Rai International Airport");
      flightAirportItemSummary2.setAirportDetail("INDONESIA");
      flightAirportSummaryList.add(flightAirportItemSummary2);

      originAirport = flightAirportItemSummary;
      destinationAirport = flightAirportItemSummary2;

      repository.cacheAirports(flightAirportSummaryList);
    }
    // 100 marks the origin, 200 the destination
    value.onAirportSelected(100, originAirport);
    value.onAirportSelected(200, destinationAirport);
  }

  public void reloadAirports() {

    // Does nothing until both airports are set, for example by initAirports.
    if (destinationAirport == null || originAirport == null) {
      return;
    }
    final FlightAirportItem2[] newOrigin = new FlightAirportItem2[1];
    final FlightAirportItem2[] newDestination = new FlightAirportItem2[1];

    // The current destination's code is looked up for the new origin and the current origin's code
    // for the new destination, so the route is swapped with freshly loaded items: origin JKT with
    // destination DPS becomes DPS to JKT.
    repository.findAirportByCode(destinationAirport.getAirportCode(),
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            newOrigin[0] = flightAirportItem;
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });

    repository.findAirportByCode(originAirport.getAirportCode(),
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            newDestination[0] = flightAirportItem;
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });

    // The holders are read right after the lookups return, so the fields take whatever the
    // callbacks stored by then, or null if nothing was stored.
    originAirport = newOrigin[0];
    destinationAirport = newDestination[0];

    value.onAirportSelected(100, originAirport);
    value.onAirportSelected(200, destinationAirport);
    value.onRouteChanged(originAirport.getAirportCode(), destinationAirport.getAirportCode());
  }

  public void selectOrigin(String airportCode) {
    repository.findAirportByCode(airportCode,
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            // Picking the airport already set as destination, compared ignoring case, leaves the
            // origin unchanged and reports ONE_WAY through onIndexChanged instead.
            if (destinationAirport.getAirportCode().equalsIgnoreCase(flightAirportItem
                .getAirportCode())) {
              value.onIndexChanged(FlightFormContracts.TripType.ONE_WAY);
            } else {
              originAirport = flightAirportItem;
              value.onAirportSelected(100, flightAirportItem);
            }
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });
  }

  public void selectDestination(String airportCode) {
    repository.findAirportByCode(airportCode,
        new FlightRepository.ResultCallback<FlightAirportItem2>() {
          @Override
          public void onSuccess(FlightAirportItem2 flightAirportItem) {
            // Mirrors selectOrigin: a code equal to the origin's leaves the destination unchanged
            // and reports ONE_WAY.
            if (originAirport.getAirportCode().equalsIgnoreCase(flightAirportItem.getAirportCode())) {
              value.onIndexChanged(FlightFormContracts.TripType.ONE_WAY);
            } else {
              destinationAirport = flightAirportItem;
              value.onAirportSelected(200, flightAirportItem);
            }
          }

          @Override
          public void onError(Exception throwable) {
            CrashReporter.logError(throwable);
          }
        });
  }

  public void setDepartureDate(Date departureDate) {
    final Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);

    // A null date means tomorrow at the current time of day.
    this.departureDate = departureDate == null ? tomorrow.getTime() : departureDate;
    // The departure is sent as the new minimum date for one-way and round trips alike.
    value.onMinDateChanged(this.departureDate);

    // Only round trips re-check the return date and show the date range.
    if (!oneWay) {
      adjustReturnDate();
      showDates();
    }
  }

  public void setReturnDate(Date returnDate) {
    // Stored as given, without checking it against the departure date.
    this.returnDate = returnDate;
    value.onReturnDateChanged(this.returnDate);
  }

  /**
   * Price is commission times (adults plus children) times legs, with infants not charged; for
   * example commission 10000, 2 adults, 1 child on a round trip gives 10000 × 3 × 2 = 60000.
   * Nothing is sent while no menu ticket is loaded or its commission is nearly zero, and the
   * counts are unboxed, so setPassengerCounts must have run.
   */
  private void updateCommission() {
    if (menuTicketItem != null &&
        !CommonFormatUtils.nearlyEqual(menuTicketItem.getCommissionItem(), 0.0)) {
      double price = menuTicketItem.getCommissionItem() * (passengerCounts.get(FlightTypePassenger.ADULT)
          + passengerCounts.get(FlightTypePassenger.CHILD))
          * (oneWay ? 1 : 2);

      value.onPriceChanged(price);
    }
  }

  public void setPassengerCounts(int adult, int child, int infant) {
    passengerCounts.put(FlightTypePassenger.ADULT, adult);
    passengerCounts.put(FlightTypePassenger.CHILD, child);
    passengerCounts.put(FlightTypePassenger.INFANT, infant);

    // The listener receives the counts before the price is recomputed.
    value.onPassengersChanged(passengerCounts);
    updateCommission();
  }

  public void setOneWay(boolean isRoundTrip) {
    // Order matters: the commission uses the new leg multiplier, and adjustReturnDate acts only
    // once oneWay is false.
    this.oneWay = !isRoundTrip;
    value.onRoundTripChanged(!this.oneWay);
    updateCommission();
    adjustReturnDate();
  }

  private void adjustReturnDate() {
    if (!oneWay) {
      // A return date that is missing or before departure gets replaced; departureDate must
      // already be set, since it is both the comparison and the base date.
      boolean isReturnDateValid = returnDate != null && !returnDate.before(departureDate);

      if (!isReturnDateValid) {
        Calendar newReturn = Calendar.getInstance();
        newReturn.setTime(departureDate);
        // The default is departure plus two days, for example 10 March gives 12 March.
        newReturn.add(Calendar.DATE, 2);

        Calendar maxReturnDate = Calendar.getInstance();
        maxReturnDate.add(Calendar.YEAR, 1);

        // Compares calendar days, so a candidate on the cap's day counts as reaching it even when
        // its time of day is earlier.
        boolean sameDay = newReturn.get(Calendar.YEAR) == maxReturnDate.get(Calendar.YEAR)
            && newReturn.get(Calendar.DAY_OF_YEAR) == maxReturnDate.get(Calendar.DAY_OF_YEAR);

        // The cap is one year from today minus one day: with a 365-day year, a departure 364 days
        // out gives 366 days, not before the cap, so the return becomes 364 days out.
        if (!newReturn.before(maxReturnDate) || sameDay) {
          maxReturnDate.add(Calendar.DATE, -1);
          newReturn = maxReturnDate;
        }

        returnDate = newReturn.getTime();
        value.onReturnDateChanged(returnDate);
      }
    }
  }

  public void saveSelectedAirports() {
    // Origin first, then destination, both go to the local search history.
    repository.addSearchHistory(originAirport);
    repository.addSearchHistory(destinationAirport);
  }

  public void showDepartureDate() {
    value.onDepartureDateChanged(departureDate);
  }

  public void showDates() {
    if (!oneWay) {
      value.onDateRangeChanged(departureDate, returnDate);
    }
  }

  public void showPassengerCounts() {
    // Passes the three counts to onDateChanged; they are unboxed, so setPassengerCounts must have
    // run.
    value.onDateChanged(
        passengerCounts.get(FlightTypePassenger.ADULT),
        passengerCounts.get(FlightTypePassenger.CHILD),
        passengerCounts.get(FlightTypePassenger.INFANT)
    );
  }

  public void showSearchSummary() {
    value.onSearchRestored(originAirport, destinationAirport, oneWay, departureDate, returnDate, passengerCounts);
  }

  public void validateSearch(FlightFormContracts.CounterListener validation) {
    boolean isValid;

    // A round trip with no return date fails first, before any passenger count is read.
    if (!oneWay && this.returnDate == null) {
      validationResult = FlightFormContracts.TripType.OPEN_JAW;
      isValid = false;
    } else {
      int adultCount = passengerCounts.get(FlightTypePassenger.ADULT);
      int childCount = passengerCounts.get(FlightTypePassenger.CHILD);
      int infantCount = passengerCounts.get(FlightTypePassenger.INFANT);
      // Infants are not counted toward the limit of seven: 4 adults and 4 children give 8 and
      // fail, while 2 adults, 5 children and 2 infants give 7 and pass.
      int passengerCount = adultCount + childCount;

      if (passengerCount > 7) {
        validationResult = FlightFormContracts.TripType.MULTI_CITY;
        isValid = false;
      } else if (infantCount > adultCount) {
        validationResult = FlightFormContracts.TripType.ROUND_TRIP;
        isValid = false;
      } else {
        isValid = true;
      }
    }

    if (isValid) {
      // Success calls onReset; a failure passes the chosen code to onCountChanged.
      validation.onReset();
    } else {
      validation.onCountChanged(validationResult);
    }
  }


  public void openSearchResult() {
    // Hands every field to the listener as it stands; no validation runs here, that is
    // validateSearch's job.
    value.onSearchParamsChanged(departureDate, returnDate, passengerCounts, originAirport, destinationAirport, oneWay);
  }

}
