/*
 * Drives a train-ticket search form. Origin and destination stations, departure and return dates,
 * passenger counts and class are kept in fields and mirrored into the views. On submit they are
 * validated, the stations are saved to storage, and the schedule screen is started with them.
 * Station pickers and calendar screens report back through the on...Result methods, which write
 * the fields and track an analytics event. A reversed flag swaps which stored station set is shown
 * as origin, so display, tracking and the search request choose departure or arrival fields
 * through it rather than moving values. setupScreen must run before the handlers, since it creates
 * the presenter and seeds the fields and spinners they read.
 */
package kudo.mobile.app.product.train;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;

import org.parceler.Parcels;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.entity.ticket.train.TrainTrip;
import kudo.mobile.app.product.flight.TicketCalendarActivity_;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DateUtil;

public class TrainActivity extends KudoActivity implements TrainTicketActions.TicketSelectionListener {

  /**
   * The two request codes only need to differ from each other, so the departure and return
   * calendar results can be told apart.
   */
  private static final int REQUEST_CODE_DEPARTURE_CALENDAR = 1923;
  private static final int REQUEST_CODE_RETURN_CALENDAR = 1922;

  TextView originCodeText;
  TextView originInfoText;
  TextView destinationCodeText;
  TextView destinationInfoText;
  TextView departureDayText;
  TextView departureMonthText;
  TextView departureLabelText;
  TextView returnDayText;
  TextView returnMonthText;
  TextView oneWayTab;
  ImageView departureIcon;
  ImageView returnIcon;
  ImageView departureDateIcon;
  ImageView returnDateIcon;
  TextView roundTripTab;
  TextView priceLabelText;
  KudoTextView commissionText;
  RelativeLayout expandableLayout;
  RelativeLayout containerLayout;
  Spinner infantSpinner;
  Spinner adultSpinner;
  Spinner classSpinner;

  /**
   * The departure* and arrival* groups hold two station sets as stored. Which set is shown as
   * origin depends on reversed.
   */
  private String departureCity;
  private String departureCode;
  private String departureName;
  private String arrivalCity;
  private String arrivalCode;
  private String arrivalName;
  private String departureDateText;
  private String returnDateText;
  private String trainClass;
  private Date departureDate;
  private Date returnDate;
  private boolean oneWay;
  /**
   * When true, the arrival* fields are shown and sent as the origin and the departure* fields as
   * the destination. Swapping flips only this flag.
   */
  private boolean reversed;
  private int adultCount;
  private int infantCount;
  private MenuTicketItem ticketItem;

  /**
   * True while a details-panel animation runs. The animation's end listener clears it.
   */
  private boolean animating = false;
  /**
   * Set on every toggle and cleared by a delayed task 3000 ms later. While set, toggles jump
   * straight to the final state instead of animating.
   */
  private boolean animationCooldown = false;

  private TrainStationPresenter dataHelper;

  /**
   * Writes the picked station into whichever set is currently displayed as origin. If the pick
   * matches the displayed destination, it shows a message and leaves both sets unchanged.
   */
  final void onOriginResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      // The comparison is made against the set shown as destination. When not reversed that is
      // arrivalCode; when reversed it is departureCode.
      boolean different = !(reversed ?
          departureCode.equals(bundle.getString("station_code"))
          : arrivalCode.equals(bundle.getString("station_code")));
      if (!different) {
        paused = false;
        showOkSnackbar(destinationInfoText,
            getString(R.string.msg_depature_same_arrival));
        return;
      }
      if (!reversed) {
        departureCity = bundle.getString("station_city");
        departureCode = bundle.getString("station_code");
        departureName = bundle.getString("station_name");
      } else {
        arrivalCity = bundle.getString("station_city");
        arrivalCode = bundle.getString("station_code");
        arrivalName = bundle.getString("station_name");
      }
      updateOriginViews();
      Map<String, Object> maps = new HashMap<>();
      maps.put("origin", reversed ? arrivalCode : departureCode);
      application.getTracker().trackStateMap("TRAIN_SET_ORIGIN", "TRAIN_HOME", maps);
    }
  }

  /**
   * Mirror of onOriginResult. The pick is compared with the displayed origin and written into the
   * set displayed as destination.
   */
  final void onDestinationResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      boolean different = !(reversed ?
          arrivalCode.equals(bundle.getString("station_code"))
          : departureCode.equals(bundle.getString("station_code")));
      if (!different) {
        paused = false;
        showOkSnackbar(destinationInfoText,
            getString(R.string.msg_arrival_same_depature));
        return;
      }
      if (!reversed) {
        arrivalCity = bundle.getString("station_city");
        arrivalCode = bundle.getString("station_code");
        arrivalName = bundle.getString("station_name");
      } else {
        departureCity = bundle.getString("station_city");
        departureCode = bundle.getString("station_code");
        departureName = bundle.getString("station_name");
      }
      updateDestinationViews();
      Map<String, Object> maps = new HashMap<>();
      maps.put("destination", reversed ? departureCode : arrivalCode);
      application.getTracker().trackStateMap("TRAIN_SET_DESTINATION", "TRAIN_HOME",
          maps);
    }
  }

  /**
   * A null date is accepted by setReturnDate and clears the return views.
   */
  final void onReturnDateResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      Date date = (Date) data.getSerializableExtra("kudo.mobile.app.selectedDate");
      setReturnDate(date);
      Map<String, Object> map = new HashMap<>();
      map.put("return_date", DateUtil.formatDate(date, DateUtil.analyticDateAndTimePattern));
      application.getTracker().trackStateMap("TRAIN_SET_RETURN_DATE", "TRAIN_HOME",
          map);
    }
  }

  /**
   * In one-way mode, a stale return date is pushed past the new departure. In round-trip mode, a
   * default return is derived and the return calendar is opened straight away.
   */
  final void onDepartureDateResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      Date date = (Date) data.getSerializableExtra("kudo.mobile.app.selectedDate");
      setDepartureDate(date);
      if (oneWay) {
        // Example: departure 10 days ahead with return 5 days ahead gives return 11 days ahead. If
        // departure+1 is not before today+89 days, the return equals the departure instead.
        if (departureDate.after(returnDate)) {
          Calendar cal = Calendar.getInstance();
          cal.setTime(departureDate);
          cal.add(Calendar.DATE, 1);
          Calendar cLast = Calendar.getInstance();
          cLast.add(Calendar.DATE, 89);
          if (cal.before(cLast)) {
            returnDate = cal.getTime();
          } else {
            returnDate = departureDate;
          }
          setReturnDate(returnDate);
        }
      } else {
        //cleaning return date
        if (returnDate == null || returnDate.before(departureDate)) {
          //Default Date
          Calendar cal = Calendar.getInstance();
          cal.setTime(departureDate);
          Calendar cLast = Calendar.getInstance();
          cLast.set(Calendar.MILLISECOND, 0);
          cLast.set(Calendar.SECOND, 0);
          cLast.set(Calendar.MINUTE, 0);
          cLast.set(Calendar.HOUR, 0);
          // cLast marks 88 days from the truncated start of today. A departure beyond it takes
          // cLast+2 (90 days out) as return; otherwise the return is departure+2. Example:
          // departure 5 days ahead gives return 7 days ahead.
          cLast.add(Calendar.DATE, 88);
          if (departureDate.after(cLast.getTime())) {
            cLast.add(Calendar.DATE, 2);
            //Jangan bikin overflow date
            cal.setTime(cLast.getTime());
          } else {
            cal.add(Calendar.DATE, 2);
          }
          // The candidate is also capped below one year from now. If it reaches that day, or lands
          // on the same day of year, the return becomes one year minus one day from now.
          Calendar now = Calendar.getInstance();
          now.add(Calendar.YEAR, 1);
          boolean overFlow = (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
              && cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR));
          if (cal.before(now) && !overFlow) {
            returnDate = cal.getTime();
          } else {
            now.add(Calendar.DATE, -1);
            returnDate = now.getTime();
          }
          setReturnDate(returnDate);
        }

        //open calendar return
        openReturnCalendar();
      }
      Map<String, Object> map = new HashMap<>();
      map.put("departure_date", DateUtil.formatDate(date, DateUtil.analyticDateAndTimePattern));
      application.getTracker().trackStateMap("TRAIN_SET_DEPARTURE_DATE", "TRAIN_HOME",
          map);
    }
  }

  /**
   * Order matters: stored stations and default dates are loaded before the views are filled.
   * selectRoundTrip sets oneWay=false and starts the first panel toggle and its cooldown.
   */
  public final void setupScreen() {
    //Init views
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.ticket_train));
    //init data helper
    dataHelper = new TrainStationPresenter(this);
    //Init data
    departureName = storage.getStationNameFrom().get();
    arrivalName = storage.getStationNameTo().get();
    departureCity = storage.getStationCityFrom().get();
    arrivalCity = storage.getStationCityTo().get();
    departureCode = storage.getStationCodeFrom().get();
    arrivalCode = storage.getStationCodeTo().get();
    oneWay = false;
    reversed = false;
    adultCount = 1;
    infantCount = 0;
    departureDateText = "";
    returnDateText = "";
    //Init widgets
    departureIcon.setImageResource(R.drawable.ic_train_departure);
    returnIcon.setImageResource(R.drawable.ic_train_return);
    departureDateIcon.setImageResource(R.drawable.ic_date_range_blue_24dp);
    returnDateIcon.setImageResource(R.drawable.ic_date_range_blue_24dp);
    // Seeds departureDate and returnDate. They are null until now, so the setters below receive
    // today and tomorrow.
    initDefaultDates();
    ArrayList<String> adultItems = new ArrayList<>();
    ArrayList<String> infantItems = new ArrayList<>();
    // The infant list gets a leading "0", so an infant spinner position equals the infant count.
    // Adult positions are one less than the count.
    infantItems.add("0");
    for (String number : getResources().getStringArray(R.array.train_number_arrays)) {
      adultItems.add(number);
      infantItems.add(number);
    }
    TextListAdapter adultAdapter = new TextListAdapter(this, adultItems, false);
    TextListAdapter infantAdapter = new TextListAdapter(this, infantItems, false);
    infantSpinner.setAdapter(infantAdapter);
    adultSpinner.setAdapter(adultAdapter);
    ArrayList<String> clazzItems = new ArrayList<>();
    Collections.addAll(clazzItems, getResources().getStringArray(R.array.train_class));
    TextListAdapter classAdapter = new TextListAdapter(this, clazzItems, true);
    classSpinner.setAdapter(classAdapter);
    setDepartureDate(departureDate);
    setReturnDate(returnDate);

    //save stations
    dataHelper.saveStations();

    //load stations
    try {
      dataHelper.loadStations();
    } catch (SQLException e) {
    }
    selectRoundTrip();
    updateDestinationViews();
    updateOriginViews();
    updateCommission();

    // The last passenger data is JSON. It is cleared once the current time passes 23:00 of the day
    // it was saved. Example: saved at 10:15 gives a threshold of 23:15 that day, because minutes
    // are kept.
    final String trips = storage.getLastPassanger().get();

    if (!TextUtils.isEmpty(trips)) {
      Gson gson = new Gson();
      TrainTrip trip = gson.fromJson(trips, TrainTrip.class);

      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(trip.getTimeMillis());
      calendar.set(Calendar.HOUR_OF_DAY, 23);

      // Check if saved train trip was saved on previous day
      if (trip.getTimeMillis() != 0 && System.currentTimeMillis() > calendar.getTimeInMillis()) {
        storage.getLastPassanger().put("");
      }
    }

    //Check if stations is expired
    List<TrainStation> stations = application.getDatabaseHelper().getAllTrainStations();
    if (stations != null && !stations.isEmpty()) {
      TrainStation origin = stations.get(0);
      Calendar cal = Calendar.getInstance();
      cal.setTime(origin.getDateUpdate());
      cal.add(Calendar.DATE, 5);
      Date now = new Date();
      if (now.getTime() > cal.getTimeInMillis()) {
        KudoDatabaseHelper helper = application.getDatabaseHelper();
        try {
          TableUtils.clearTable(helper.getConnectionSource(), TrainStation.class);
        } catch (SQLException e) {
        }
      }
    }

    application.getTracker().advanceTo("TRAIN_HOME");
  }

  /**
   * Both dates are reset only when the departure is missing or before today's midnight. The return
   * then becomes now+1 day at the current clock time, not at midnight.
   */
  private void initDefaultDates() {
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    if (departureDate == null || departureDate.before(cal.getTime())) {
      departureDate = cal.getTime();
      cal = Calendar.getInstance();
      cal.add(Calendar.DATE, 1);
      returnDate = cal.getTime();
    }
  }

  /**
   * Checks run in a fixed order: origin city, destination city, departure date, then return date
   * for round trips. Only the first failing check's message is shown.
   */
  final void submitSearch() {
    if (TextUtils.isEmpty(departureCity)) {
      showOkSnackbar(destinationInfoText,
          getString(R.string.msg_error_station_depature));
      return;
    }

    if (TextUtils.isEmpty(arrivalCity)) {
      showOkSnackbar(destinationInfoText,
          getString(R.string.msg_error_station_arrival));
      return;
    }

    if (TextUtils.isEmpty(departureDateText)) {
      showOkSnackbar(destinationInfoText,
          getString(R.string.msg_error_date_depature));
      return;
    }

    if (!oneWay && TextUtils.isEmpty(returnDateText)) {
      showOkSnackbar(destinationInfoText,
          getString(R.string.msg_error_date_return));
      return;
    }

    // A one-way search sends an empty return date to the schedule screen.
    String returnDateValue = !oneWay ? returnDateText : "";

    // Storage receives the station fields as held, not as displayed. The reversed swap is applied
    // only to the values sent to the schedule screen and tracking.
    storage.getStationCityFrom().put(departureCity);
    storage.getStationNameFrom().put(departureName);
    storage.getStationCodeFrom().put(departureCode);
    dataHelper.saveReturnHistory();

    storage.getStationCityTo().put(arrivalCity);
    storage.getStationNameTo().put(arrivalName);
    storage.getStationCodeTo().put(arrivalCode);
    dataHelper.saveGoHistory();

    // The ticket item set through onTicketSelected is wrapped with Parcels and may be null if none
    // was selected.
    TrainScheduleActivity_.IntentBuilder builder = TrainScheduleActivity_.builder(TrainActivity.this)
        .setCityFrom(reversed ? arrivalCity : departureCity)
        .setCityTo(reversed ? departureCity : arrivalCity)
        .setStationNameTo(reversed ? departureName : arrivalName)
        .setStationNameFrom(reversed ? arrivalName : departureName)
        .setDepart(reversed ? arrivalCode : departureCode)
        .setArrival(reversed ? departureCode : arrivalCode)
        .setAdult("" + adultCount)
        .setInfant("" + infantCount)
        .setTrainClass(trainClass)
        .setDateFrom(departureDateText)
        .setReturnDate(returnDateValue)
        .setOneWay(oneWay)
        .extra("tiket_menu_item", Parcels.wrap(ticketItem));
    builder.start();

    Map<String, Object> map = new HashMap<>();
    map.put("departure_date", departureDateText);
    map.put("passenger_count", adultCount + infantCount);
    map.put("origin", reversed ? arrivalCode : departureCode);
    map.put("destination", reversed ? departureCode : arrivalCode);
    map.put("class", trainClass);
    map.put("is_roundtrip", oneWay ? false : true);
    if (!oneWay) {
      map.put("return_date", returnDateText);
    }
    application.getTracker().trackStateMap("TRAIN_SEARCH_TICKETS", "TRAIN_HOME", map);
  }

  final void openDepartureCalendar() {
    // Re-running the defaults first keeps the calendar from opening on a departure earlier than
    // today. Both calendars are limited by the same 91-day maximum.
    initDefaultDates();
    TicketCalendarActivity_.builder(this)
        .setDepart(true)
        .setDateDepart(departureDate)
        .setCalenderMaxTypeField(Calendar.DATE)
        .setIsTrain()
        .setCalenderMaxTypeValue(91)
        .startForResult(REQUEST_CODE_DEPARTURE_CALENDAR);
  }

  final void openReturnCalendar() {
    initDefaultDates();
    TicketCalendarActivity_.builder(this)
        .setDepart(false)
        .setDateDepart(departureDate)
        .setDateReturn(returnDate)
        .setCalenderMaxTypeField(Calendar.DATE)
        .setIsTrain()
        .setCalenderMaxTypeValue(91)
        .startForResult(REQUEST_CODE_RETURN_CALENDAR);
  }

  /**
   * Only the flag changes. A second swap restores the original display, and the stored fields stay
   * as they were.
   */
  final void swapStations() {
    reversed = !reversed;
    updateDestinationViews();
    updateOriginViews();
    Map<String, Object> maps = new HashMap<>();
    maps.put("origin", reversed ? arrivalCode : departureCode);
    maps.put("destination", reversed ? departureCode : arrivalCode);
    application.getTracker().trackStateMap("TRAIN_SWITCH_ORIGIN_AND_DESTINATION",
        "TRAIN_HOME", maps);
  }

  /**
   * The position is offset by one because the adult list has no zero entry.
   */
  final void setAdultCount(int position) {
    adultCount = position + 1;
    // Example: infants 3 and the adult position drops to 1 (2 adults). Infants are cut to 2, and
    // the infant spinner moves to position 2, which shows two infants given the leading "0".
    if (infantCount > adultCount) {
      infantCount = adultCount;
      infantSpinner.setSelection(adultCount);
    }
    Map<String, Object> maps = new HashMap<>();
    maps.put("passenger_count", adultCount + infantCount);
    application.getTracker()
        .trackStateMap("TRAIN_SET_NUMBER_OF_PASSENGER", "TRAIN_HOME", maps);
  }

  /**
   * A choice above the adult count is rejected and the spinner is moved back to the current count.
   * The analytics event is still sent with the unchanged total.
   */
  final void setInfantCount(int position) {
    if (position > adultCount) {
      showOkSnackbar(destinationInfoText,
          getString(R.string.msg_infant_greater_than_adult));
      infantSpinner.setSelection(infantCount);
    } else {
      infantCount = position;
    }
    Map<String, Object> maps = new HashMap<>();
    maps.put("passenger_count", adultCount + infantCount);
    application.getTracker()
        .trackStateMap("TRAIN_SET_NUMBER_OF_PASSENGER", "TRAIN_HOME", maps);
  }

  final void setTrainClass(int position) {
    // Indexes the same resource array that fills the class spinner, so spinner positions and array
    // entries line up.
    trainClass = getResources().getStringArray(R.array.train_class)[position];
    Map<String, Object> maps = new HashMap<>();
    maps.put("class", trainClass);
    application.getTracker().trackStateMap("TRAIN_SET_CLASS", "TRAIN_HOME", maps);
  }

  /**
   * Besides restyling the tabs, it collapses the details panel and refreshes the commission using
   * the one-way value.
   */
  final void selectOneWay() {
    oneWayTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_switch_flight_focused));
    oneWayTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    roundTripTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    roundTripTab.setTextColor(ContextCompat.getColor(this, R.color.primary_light_grey));
    oneWay = true;
    updateCommission();
    toggleDetailsLayout(oneWay);
  }

  /**
   * Unlike selectOneWay, this also sends an event. It runs once from setupScreen, so opening the
   * screen reports round trip being enabled.
   */
  final void selectRoundTrip() {
    roundTripTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_switch_flight_focused));
    roundTripTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    oneWayTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    oneWayTab.setTextColor(ContextCompat.getColor(this, R.color.primary_light_grey));
    oneWay = false;
    updateCommission();
    toggleDetailsLayout(oneWay);
    application.getTracker().trackStateEvent("TRAIN_ENABLE_ROUNDTRIP", "TRAIN_HOME");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    // The home button triggers back navigation and still passes the item to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Shows the code on one line and the name and city on two lines of the info view. A null part
   * appears as the text "null" through string concatenation.
   */
  private void updateOriginViews() {
    originCodeText.setText((reversed) ? arrivalCode : departureCode);
    String temp = reversed ? arrivalName : departureName;
    temp += "\n" + (reversed ? arrivalCity : departureCity);
    originInfoText.setText(temp);
  }

  private void updateDestinationViews() {
    destinationCodeText.setText(reversed ? departureCode : arrivalCode);
    String temp = reversed ? departureName : arrivalName;
    temp += "\n" + (reversed ? departureCity : arrivalCity);
    destinationInfoText.setText(temp);
  }

  /**
   * departureDateText, in yyyy-MM-dd form, is the value submitSearch checks and sends. The day and
   * month views are for display only.
   */
  private void setDepartureDate(Date date) {
    departureDate = date;
    departureDateText = DateUtil.formatDate(date, "yyyy-MM-dd");
    departureDayText.setText(DateUtil.formatDate(date, "dd"));
    departureMonthText
        .setText(DateUtil.formatDate(date, "MMM yyyy") + "\n" + DateUtil.formatDate(date, "EEEE"));
  }

  /**
   * A null date clears returnDateText, which makes a round-trip submit stop with the return-date
   * message.
   */
  private void setReturnDate(Date date) {
    returnDate = date;
    if (date == null) {
      returnDateText = "";
      returnDayText.setText("");
      returnMonthText.setText("");
    } else {
      returnDateText = DateUtil.formatDate(date, "yyyy-MM-dd");
      returnDayText.setText(DateUtil.formatDate(date, "dd"));
      returnMonthText
          .setText(DateUtil.formatDate(date, "MMM yyyy") + "\n" + DateUtil.formatDate(date, "EEEE"));
    }
  }

  /**
   * When shrink is true the panel fades out and is hidden at the end; otherwise it is made visible
   * before fading in. translationY stays 0, so only alpha is animated.
   */
  private void toggleDetailsLayout(final boolean shrink) {
    // Inside the cooldown or during a running animation, the animation is cancelled and the final
    // visibility, gravity and alpha are set at once.
    if (animating || animationCooldown) {
      expandableLayout.animate().cancel();
      if (shrink) {
        expandableLayout.setVisibility(View.GONE);
        containerLayout.setGravity(Gravity.CENTER);
        expandableLayout.setAlpha(0);
      } else {
        expandableLayout.setVisibility(View.VISIBLE);
        containerLayout.setGravity(Gravity.NO_GRAVITY);
        expandableLayout.setAlpha(1);
      }
    } else {
      animating = true;
      if (shrink) {
        expandableLayout.animate()
            .translationY(0)
            .alpha(0)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator a) {
                super.onAnimationEnd(a);
                expandableLayout.setVisibility(View.GONE);
                containerLayout.setGravity(Gravity.CENTER);
                animating = false;
              }
            });
      } else {
        expandableLayout.setVisibility(View.VISIBLE);
        containerLayout.setGravity(Gravity.NO_GRAVITY);
        expandableLayout.animate()
            .translationY(0)
            .alpha(1)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
              }
            });
      }
    }
    // Each call posts its own reset task. A task from an earlier call can clear the flag before
    // 3000 ms have passed since the latest toggle.
    animationCooldown = true;
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        animationCooldown = false;
      }
    }, 3000);
    // Called here as well as by the tab handlers, so the commission is refreshed twice per tab
    // change.
    updateCommission();
  }

  @Override
  public final void onTicketSelected(MenuTicketItem item) {
    // Only stores the item. The commission view is not refreshed until the next tab toggle.
    ticketItem = item;
  }

  private void showCommission(double commission, TextView target) {
    CommissionViewHelper.setCommissionDetailed(this, target, commission, R.string.commission_plain, false);
  }

  /**
   * Nothing changes when no ticket item is set or its first commission is near zero. Otherwise
   * one-way shows the first commission value and round trip shows the second.
   */
  private void updateCommission() {
    if(ticketItem != null && !CommonFormatUtils.DoubleUtils.almostEqual(ticketItem.getCommissionItem(), 0.0)){
      showCommission(oneWay ? ticketItem.getCommissionItem() : ticketItem.getCommissionItem2(),
          commissionText);
    }
  }
}
