/*
 * Drives the train schedule picking screen. setupScreen builds the search Bundle, creates the
 * TrainSchedulePresenter, starts a 20-second progress timer and asks the presenter either to fetch
 * a token or to load schedules. The presenter then reports back through the View2 callbacks such
 * as showResults, showError and hideLoading. The step field switches the screen between the
 * outbound list (12) and, for round trips, the return list (13); the dialogs, back navigation and
 * row taps all branch on it, and each leg keeps its own filter and sort. The final choice is
 * wrapped in a TrainDetailTrip and handed to TrainTripDetailActivity_, and setupScreen must run
 * before any other method because it creates the lists, filters, presenter and timer they use.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SubtitledAppBarActivity;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.product.RemoteConfig;
import kudo.mobile.app.product.TicketClassificationBase;
import kudo.mobile.app.product.TicketClassificationDialog;
import kudo.mobile.app.product.TicketFilterDialog;
import kudo.mobile.app.product.TicketFilterDialogBinder;
import kudo.mobile.app.product.TicketSortDialog;
import kudo.mobile.app.product.TicketSortDialogFragment;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;

public class TrainScheduleActivity extends SubtitledAppBarActivity
    implements TrainScheduleContract.View2 {

  /**
   * Search inputs that setupScreen copies into the presenter's Bundle and that are reused for
   * titles, passenger counts and tracking; adultCount and infantCount must hold integers or the
   * parseInt calls throw.
   */
  String originCode;
  String destinationCode;
  String originCity;
  String destinationCity;
  String originStationName;
  String destinationStationName;
  String adultCount;
  String infantCount;
  String trainClass;
  boolean oneWay;
  String departureDate;
  String returnDate;

  /**
   * Views toggled between the loading, status and list states by showLoadingState, showStatus,
   * hideResults and the two result builders.
   */
  ImageView statusImage;
  LinearLayout progressLayout;
  LinearLayout infoLayout;
  TextView messageText;
  LinearLayout loadingLayout;
  KudoButton actionButton;
  ListView scheduleList;
  LinearLayout footerLayout;
  KudoTextView departureDateText;
  KudoTextView arrivalDateText;
  ImageView trainIcon;
  LinearLayout contentLayout;
  LinearLayout filterLayout;
  TextView titleText;
  ProgressBar progressBar;
  TextView progressText;
  TextView noticeText;

  /**
   * Percentage shown by the timer's progress bar, recomputed on every tick from the seconds
   * remaining.
   */
  double progressPercent;
  /**
   * Set when the timer runs out or showToast is called; the next action button press then reloads
   * instead of acting on the button's label.
   */
  boolean needsReload;
  /**
   * Holds 12 while the outbound list is showing and 13 while the return list is showing; the same
   * numbers key the presenter's filtered schedules and classifications.
   */
  private int step;
  private Bundle searchArgs;
  /**
   * Backing lists for the adapters; they are cleared and refilled in place, and a new adapter is
   * set over them after each refill.
   */
  private List<TrainSchedule> departureSchedules;
  private List<TrainSchedule> arrivalSchedules;
  private TrainScheduleAdapter departureAdapter;
  private TrainScheduleAdapter arrivalAdapter;
  /**
   * Set on an outbound tap; loadArrivalSchedules reads its arrival date and time, so it must be
   * set before step 13 is entered.
   */
  private TrainSchedule selectedDeparture;
  private TrainSchedule selectedReturn;
  /**
   * Separate pairs keep each leg's choices while switching between the lists; the return pair is
   * reset every time an outbound train is picked.
   */
  private TicketFilter departureFilter, arrivalFilter;
  private TicketSortBy departureSort, arrivalSort;
  /**
   * Created and started in setupScreen, restarted on each reload, and cancelled by hideLoading and
   * onDestroy.
   */
  private CountDownTimer countDownTimer;
  TrainSchedulePresenter scheduleSource;

  private MenuTicketItem menuTicketItem;

  /**
   * On the return list, back goes to the outbound list: step drops to 12, the outbound results are
   * rebuilt with the kept outbound filter and sort, and the leg indicator colours and title are
   * switched back. On the outbound list, back is passed to the superclass.
   */
  @Override
  public void onBackPressed() {
    if (step == 13) {
      step = 12;
      showResults(false);

      departureDateText.setBackgroundDrawable(
          ContextCompat.getDrawable(this, R.drawable.departure_step_green));
      departureDateText.setTextColor(ContextCompat.getColor(this, R.color.white));
      arrivalDateText.setTextColor(ContextCompat.getColor(this, R.color.black));
      arrivalDateText.setBackgroundDrawable(
          ContextCompat.getDrawable(this, R.drawable.arrival_step_grey));

      updateTitle();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The up arrow takes the same path as the back button, so from the return list it steps back to
   * the outbound list.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Cancelling the timer keeps its onFinish from cancelling the request and writing to the views
   * after the activity is destroyed.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Shows the message with a retry label and marks the screen so the next button press does a full
   * reload.
   */
  @Override public final void showToast(String message) {
    showStatus(message, false, false);
    needsReload = true;
  }

  /**
   * Stopping the timer keeps onFinish from replacing loaded results with the connectivity message.
   */
  @Override public final void hideLoading() {
    countDownTimer.cancel();
  }

  @Override public final void showAlert(String message) {
    showStatus(message, false, false);
    // This label makes handleActionClick fall through to onBackPressed.
    actionButton.setText(getString(R.string.change_searching_train));
  }

  @Override public final void showError(String message) {
    showStatus(message, false, false);
  }

  /**
   * Refills the outbound list from the presenter's step-12 schedules using the outbound filter and
   * sort. When nothing matches, showFilter picks the message: false means the search itself found
   * nothing, so the button offers a new search; true means a filter emptied it, so showStatus
   * offers the filter dialog instead. A fresh adapter is set in both cases.
   */
  @Override public final void showResults(boolean showFilter) {
    departureSchedules.clear();
    departureSchedules.addAll(
        scheduleSource.getFilteredSchedules(12, departureFilter, departureSort));
    if (departureSchedules.size() > 0) {
      scheduleList.setVisibility(View.VISIBLE);
      filterLayout.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);

      hideResults();
    } else {
      if (!showFilter) {
        showStatus(getString(R.string.msg_error_empty_train), true, showFilter);
        actionButton.setText(getString(R.string.change_searching_train));
      } else {
        showStatus(getString(R.string.msg_error_empty_train_filter), true, showFilter);
      }
      scheduleList.setVisibility(View.GONE);
    }

    departureAdapter = new TrainScheduleAdapter(departureSchedules, this);
    scheduleList.setAdapter(departureAdapter);
  }

  public final void setupScreen() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    updateTitle();

    // Search parameters handed to the presenter under fixed keys; "all" is stored with its own
    // name as the value.
    searchArgs = new Bundle();
    searchArgs.putString("depart", originCode);
    searchArgs.putString("arrival", destinationCode);
    searchArgs.putString("adult", adultCount);
    searchArgs.putString("infant", infantCount);
    searchArgs.putString("all", "all");
    searchArgs.putString("dateFrom", departureDate);
    searchArgs.putString("returnDate", returnDate);
    searchArgs.putString("stationNameTo", destinationStationName);
    searchArgs.putString("stationNameFrom", originStationName);
    searchArgs.putString("cityTo", destinationCity);
    searchArgs.putString("cityFrom", originCity);
    scheduleSource = new TrainSchedulePresenter(this, searchArgs);

    trainIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_kereta_white));

    // Start on the outbound leg with no pending reload.
    step = 12;
    needsReload = false;

    // The menu item from the intent is only carried forward to the detail screen.
    menuTicketItem = Parcels.unwrap(getIntent().getParcelableExtra("tiket_menu_item"));

    departureSchedules = new ArrayList<TrainSchedule>();
    arrivalSchedules = new ArrayList<TrainSchedule>();
    departureFilter = new TicketFilter();
    arrivalFilter = new TicketFilter();
    departureSort = arrivalSort = TicketSortBy.SORT_MIN_PRICE;

    // Search dates arrive as yyyy-MM-dd; a parse failure is only logged, so the date labels stay
    // unset while the rest of setup continues.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    try {
      Date date = format.parse(departureDate);
      departureDateText.setText(DateUtil.formatDate(date, "EEEE, dd MMM yyyy"));
      // A one-way search hides the return label and colours the outbound label as the active leg.
      if (!oneWay) {
        Date date1 = format.parse(returnDate);
        arrivalDateText.setText(DateUtil.formatDate(date1, "EEEE, dd MMM yyyy"));
        arrivalDateText.setVisibility(View.VISIBLE);
      } else {
        arrivalDateText.setVisibility(View.GONE);
        departureDateText.setBackgroundColor(ContextCompat.getColor(this, R.color.positive));
        departureDateText.setTextColor(ContextCompat.getColor(this, R.color.white));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // The list stays empty when trainClass matches the all-classes label, compared in lower case;
    // otherwise it holds just that class. Both filters share this same list object.
    List<String> classFilter = new ArrayList<String>();
    if (!trainClass.toLowerCase().equals(getString(R.string.all_classs).toLowerCase())) {
      classFilter.add(trainClass);
    }
    departureFilter.setTrainClass(classFilter);
    arrivalFilter.setTrainClass(classFilter);

    // Runs 20 seconds with one-second ticks. second is the whole seconds left mod 60, so with
    // 15000 ms left second is 15 and progress is (20 - 15) / 20 * 100 = 25 percent; with 19999 ms
    // left it shows 5 percent.
    countDownTimer = new CountDownTimer(20000, 1000) {
      @Override public final void onTick(long millisUntilFinished) {
        int second = (int) ((millisUntilFinished / 1000) % 60);
        progressPercent = ((double) 20 - (double) second) / 20 * 100;

        progressBar.setProgress((int) progressPercent);
        progressText.setText((int) progressPercent + "%");
      }

      // If no callback stopped the timer within 20 seconds, the pending request is cancelled, a
      // connectivity status is shown and the next button press reloads.
      @Override public final void onFinish() {
        scheduleSource.cancelRequest();

        showStatus(getString(R.string.no_internet_access), false, false);
        noticeText.setVisibility(View.GONE);
        needsReload = true;
      }
    };
    countDownTimer.start();

    // An empty session token, or the remote train-schedule flag being off, routes through
    // fetchToken; otherwise schedules load directly. The loading views are shown in both cases.
    if (application.getSessionManager()
        .getToken()
        .equals("") || !(Boolean) RemoteConfig.trainScheduleFlag().getValue()) {
      showLoadingState();
      scheduleSource.fetchToken();
    } else {
      showLoadingState();
      scheduleSource.loadSchedules();
    }
    // A null trip makes the tracking parameters come from the search fields rather than from
    // chosen schedules.
    application.getTracker().advanceToWithParams("TRAIN_SCHEDULE", buildTrackingParams(null));

  }

  /**
   * Hides the status panel, list and filter bar and shows the progress views; every presenter
   * request is preceded by this.
   */
  private void showLoadingState() {
    infoLayout.setVisibility(View.GONE);
    titleText.setText(getString(R.string.train));
    scheduleList.setVisibility(View.GONE);
    filterLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.VISIBLE);
    progressLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Outbound title; the subtitle reads as "Station (CODE) - Station (CODE)" from origin to
   * destination.
   */
  private void updateTitle() {
    setTitleAndSubtitle(getString(R.string.pick_depature_train),
        originStationName + " (" + originCode + ")" + " - " + destinationStationName + " ("
            + destinationCode + ")");
  }

  /**
   * Opens the shared filter dialog preloaded with the current leg's filter. On confirmation that
   * leg's filter is replaced and its list rebuilt with showFilter true, so an empty outcome offers
   * the filter dialog again.
   */
  final void openFilterDialog() {
    TicketFilterDialog dialog =
        TicketFilterDialogBinder.builder().setFlight(false).build();
    if (step != 13) {
      dialog.setFilter(departureFilter);
      dialog.setOnFilterSelectedListener(new TicketFilterDialog.OnFilterSelectedListener() {
        @Override public void onFilterSelected(TicketFilter filter) {
          departureFilter = filter;
          showResults(true);
        }
      });
    } else {
      dialog.setFilter(arrivalFilter);
      dialog.setOnFilterSelectedListener(new TicketFilterDialog.OnFilterSelectedListener() {
        @Override public void onFilterSelected(TicketFilter filter) {
          arrivalFilter = filter;
          loadArrivalSchedules(true);
        }
      });
    }
    dialog.show(getSupportFragmentManager(), TicketSortDialog.class.getSimpleName());
  }

  /**
   * Same flow as the filter dialog, but for the current leg's sort order.
   */
  final void openSortDialog() {
    TicketSortDialog dialog = TicketSortDialogFragment.builder().isFlight(false).build();
    if (step != 13) {
      dialog.setSortBy(departureSort);
      dialog.setOnSortSelectedListener(new TicketSortDialog.OnSortSelectedListener() {
        @Override public void onSortSelected(TicketSortBy ticketSortBy) {
          departureSort = ticketSortBy;
          showResults(true);
        }
      });
    } else {
      dialog.setSortBy(arrivalSort);
      dialog.setOnSortSelectedListener(new TicketSortDialog.OnSortSelectedListener() {
        @Override public void onSortSelected(TicketSortBy ticketSortBy) {
          arrivalSort = ticketSortBy;
          loadArrivalSchedules(true);
        }
      });
    }
    dialog.show(getSupportFragmentManager(), TicketSortDialog.class.getSimpleName());
  }

  /**
   * The dialog edits clones of the current leg's classifications, so the presenter's list changes
   * only through the listener, which empties it and refills it in place before refreshing that
   * leg. An item whose clone throws is left out of the dialog's copy.
   */
  final void openClassDialog() {
    TicketClassificationBase dialog = TicketClassificationDialog.builder().withIsFlight(
        false).build();
    if (step != 13) {
      ArrayList<TicketClasification> clone = new ArrayList<TicketClasification>(
          scheduleSource.getClassifications(12).size());
      for (TicketClasification item : scheduleSource.getClassifications(12)) {
        try {
          clone.add((TicketClasification) item.clone());
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
      dialog.setClassifications(clone);
      dialog.setListener(new TicketClassificationBase.OnClassificationsSelectedListener() {
        @Override
        public void onClassificationsSelected(List<TicketClasification> classifications) {
          scheduleSource.getClassifications(12).clear();
          scheduleSource.getClassifications(12).addAll(classifications);
          showResults(true);
        }
      });
    } else {
      ArrayList<TicketClasification> clone = new ArrayList<TicketClasification>();
      for (TicketClasification item : scheduleSource.getClassifications(13)) {
        try {
          clone.add((TicketClasification) item.clone());
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
      dialog.setClassifications(clone);
      dialog.setListener(new TicketClassificationBase.OnClassificationsSelectedListener() {
        @Override
        public void onClassificationsSelected(List<TicketClasification> classifications) {
          scheduleSource.getClassifications(13).clear();
          scheduleSource.getClassifications(13).addAll(classifications);
          loadArrivalSchedules(true);
        }
      });
    }
    dialog.show(getSupportFragmentManager(), TicketClassificationBase.class.getSimpleName());
  }

  /**
   * Reads the action button's meaning from state. A pending reload or the retry label both restart
   * the request and the timer; the change-filter label opens the filter dialog; any other label,
   * such as the new-search one, goes back. needsReload is cleared first, so a second press reloads
   * again only if another failure sets it.
   */
  final void handleActionClick() {
    if (needsReload) {
      needsReload = false;
      if (application.getSessionManager()
          .getToken()
          .equals("") || !(Boolean) RemoteConfig.trainScheduleFlag().getValue()) {
        showLoadingState();
        scheduleSource.fetchToken();
      } else {
        showLoadingState();
        scheduleSource.loadSchedules();
      }
      countDownTimer.start();
    } else if (actionButton.getText().equals(getString(R.string.retry))) {
      if (application.getSessionManager()
          .getToken()
          .equals("") || !(Boolean) RemoteConfig.trainScheduleFlag().getValue()) {
        showLoadingState();
        scheduleSource.fetchToken();
      } else {
        showLoadingState();
        scheduleSource.loadSchedules();
      }
      countDownTimer.start();
    } else if (actionButton.getText().equals(getString(R.string.change_filter_train))) {
      openFilterDialog();
    } else {
      onBackPressed();
    }
  }

  /**
   * Handles a row tap for the current leg and builds the trip with the searched passenger counts.
   */
  final void onScheduleClick(int position) {
    TrainDetailTrip trip = new TrainDetailTrip();

    int adult = Integer.parseInt(adultCount);
    int infant = Integer.parseInt(infantCount);
    trip.setAdult(adult);
    trip.setInfant(infant);
    switch (step) {
      case 12:
        // if no more seats remaining
        if (!departureSchedules.isEmpty()) {
          if (Integer.parseInt(departureSchedules.get(position)
              .getRemainSeat()) == 0) {
            return;
          }
        }
        // The row needs at least as many remaining seats as the trip's total passengers; for
        // example, with 3 seats left and a total of 4, the sorry dialog is shown and nothing is
        // selected.
        boolean canOrder = Integer.parseInt(departureSchedules.get(position)
            .getRemainSeat()) >= trip.getTotalPassanger();

        if (!canOrder) {
          showDialog(getString(R.string.dialog_title_sorry),
              getString(R.string.train_schedule_chosen_error_message), getString(R.string.ok),
              "train_schedule_choosen_error");
        }

        if (!canOrder) {
          return;
        }

        selectedDeparture = departureSchedules.get(position);
        trip.setTrainScheduleDepature(selectedDeparture);

        // Round trip: move to step 13 with a fresh return filter and the default sort, carrying
        // over only the searched class, then list the return trains and rebuild the step-13
        // classifications.
        if (!oneWay) {
          step = 13;
          arrivalFilter = new TicketFilter();
          arrivalSort = TicketSortBy.SORT_MIN_PRICE;
          List<TicketClasification> classificationList = new ArrayList<TicketClasification>();
          List<String> classFilters = new ArrayList<String>();
          if (!trainClass.toLowerCase().equals(getString(R.string.all_classs).toLowerCase())) {
            classFilters.add(trainClass);
          }
          arrivalFilter.setTrainClass(classFilters);

          loadArrivalSchedules(false);

          // One classification per distinct train name, taken from the first schedule with that
          // name. The presenter's step-13 list is replaced after each new name, so it ends up
          // holding every distinct name in list order.
          Set<String> classifications = new HashSet<String>();
          for (TrainSchedule schedule : arrivalSchedules) {
            TicketClasification item = new TicketClasification();
            item.setIsChecked(false);
            item.setNameClassification(schedule.getTrainName());
            item.setIdClassification(schedule.getScheduleId());

            if (classifications.add(schedule.getTrainName())) {
              classificationList.add(item);
              scheduleSource.getClassifications(13).clear();
              scheduleSource.getClassifications(13).addAll(classificationList);
            }
          }

          // Marks the return leg as active in the step indicator.
          arrivalDateText.setBackgroundDrawable(
              ContextCompat.getDrawable(this, R.drawable.arrival_step_green));
          departureDateText.setBackgroundDrawable(
              ContextCompat.getDrawable(this, R.drawable.departure_step_grey));
          departureDateText.setTextColor(ContextCompat.getColor(this, R.color.black));
          arrivalDateText.setTextColor(ContextCompat.getColor(this, R.color.white));

          // Return title with the route reversed, from destination back to origin.
          setTitleAndSubtitle(getString(R.string.pick_arrival_train),
              destinationStationName + " (" + destinationCode + ")" + " - " + originStationName
                  + " (" + originCode + ")");
        } else {

          // If handleBlockedState returns true, nothing is tracked or opened.
          if (handleBlockedState()) return;

          trackTicketChoice(trip);

          TrainTripDetailActivity_.intentBuilder(this)
              .setOneWay(oneWay)
              .extra("trip", Parcels.wrap(trip))
              .extra("tiket_menu_item", Parcels.wrap(menuTicketItem))
              .start();
        }
        break;
      // Return pick: zero-seat rows are ignored, then the trip carries both the kept outbound
      // schedule and the tapped return schedule; here tracking runs after the detail screen is
      // started.
      case 13:
        if (!arrivalSchedules.isEmpty()) {
          if (Integer.parseInt(arrivalSchedules.get(position)
              .getRemainSeat()) == 0) {
            return;
          }
        }

        if (handleBlockedState()) return;

        selectedReturn = arrivalSchedules.get(position);
        trip.setTrainScheduleDepature(selectedDeparture);
        trip.setTrainScheduleReturn(selectedReturn);

        TrainTripDetailActivity_.intentBuilder(this)
            .setOneWay(oneWay)
            .extra("trip", Parcels.wrap(trip))
            .extra("tiket_menu_item", Parcels.wrap(menuTicketItem))
            .start();

        trackTicketChoice(trip);

        break;
    }
  }

  /**
   * Builds the return list from the presenter's step-13 schedules, keeping only trains that leave
   * strictly after the chosen outbound train arrives. Dates are read as "yyyy-MM-dd" from the
   * first space-separated token, and times as "HH:mm"; anything after the minutes is ignored.
   */
  final void loadArrivalSchedules(boolean showFilter) {
    String cDate = selectedDeparture.getArrivalDate()
        .split(" ")[0];
    String[] cTempDate = cDate.split("-");

    String cTime = selectedDeparture.getArrivalTime();
    String[] cTempTime = cTime.split(":");
    Calendar calendarDeparture = Calendar.getInstance();
    // Clearing first zeroes seconds and milliseconds, so both calendars compare at minute
    // precision.
    calendarDeparture.clear();
    // Calendar months are zero-based
    calendarDeparture.set(Integer.parseInt(cTempDate[0]), Integer.parseInt(cTempDate[1]) - 1,
        Integer.parseInt(cTempDate[2]), Integer.parseInt(cTempTime[0]),
        Integer.parseInt(cTempTime[1]));

    arrivalSchedules.clear();
    List<TrainSchedule> schedules = scheduleSource.getFilteredSchedules(13, arrivalFilter,
        arrivalSort);
    for (TrainSchedule schedule : schedules) {
      String date = schedule.getDepatureDate()
          .split(" ")[0];
      String[] tempDate = date.split("-");

      String time = schedule.getDepatureTime();
      String[] tempTime = time.split(":");
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.set(Integer.parseInt(tempDate[0]), Integer.parseInt(tempDate[1]) - 1,
          Integer.parseInt(tempDate[2]), Integer.parseInt(tempTime[0]), Integer.parseInt(tempTime[1]));

      // The comparison is strict: with the outbound train arriving at 14:30, a return leaving at
      // 14:30 the same day is dropped and one leaving at 14:31 is kept.
      if (calendar.after(calendarDeparture)) {
        arrivalSchedules.add(schedule);
      }
    }

    if (arrivalSchedules.size() > 0) {
      scheduleList.setVisibility(View.VISIBLE);
      filterLayout.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);

      hideResults();
    } else {
      // The plain empty message is shown first. When showFilter is true it is replaced by the
      // filter-specific message; when false the button is relabelled to start a new search.
      showStatus(getString(R.string.msg_error_empty_train), true, showFilter);
      if (!showFilter) {
        actionButton.setText(getString(R.string.change_searching_train));
      } else {
        showStatus(getString(R.string.msg_error_empty_train_filter), true, showFilter);
      }
      scheduleList.setVisibility(View.GONE);
    }

    arrivalAdapter = new TrainScheduleAdapter(arrivalSchedules, this);
    scheduleList.setAdapter(arrivalAdapter);
  }

  /**
   * Switches to the status panel with the message. change selects both the button label (change
   * filter or retry) and the image: a leg-specific train icon when true, the empty-schedule
   * illustration otherwise. showFilter only controls whether the filter bar stays visible.
   */
  void showStatus(String message, boolean showFilter, boolean change) {
    contentLayout.setVisibility(View.VISIBLE);
    progressLayout.setVisibility(View.GONE);

    infoLayout.setVisibility(View.VISIBLE);
    messageText.setText(message);
    loadingLayout.setVisibility(View.GONE);
    actionButton.setText(getString(change ? R.string.change_filter_train : R.string.retry));
    scheduleList.setVisibility(View.GONE);
    filterLayout.setVisibility(showFilter ? View.VISIBLE : View.GONE);

    if (change) {
      switch (step) {
        case 12:
          statusImage.setImageDrawable(
              ContextCompat.getDrawable(this, R.drawable.ic_train_departure_big));
          break;
        case 13:
          statusImage.setImageDrawable(
              ContextCompat.getDrawable(this, R.drawable.ic_train_arrival_big));
          break;
      }
    } else {
      statusImage.setImageResource(R.drawable.ic_illus_sched_empty);
    }
  }

  /**
   * Hides the status and progress panels so only the list and filter bar remain.
   */
  private void hideResults() {
    contentLayout.setVisibility(View.GONE);
    progressLayout.setVisibility(View.GONE);
    infoLayout.setVisibility(View.GONE);
  }

  /**
   * Records the chosen ticket with parameters taken from the trip's schedules.
   */
  private void trackTicketChoice(TrainDetailTrip trip) {
    application.getTracker()
        .trackStateMap("TRAIN_CHOOSE_TICKET", "TRAIN_SCHEDULE", buildTrackingParams(trip));
  }

  /**
   * With a trip, the dates, route and class come from its schedules; without one they come from
   * the search fields. Dates are converted from the server pattern to the analytics pattern.
   */
  private Map<String, Object> buildTrackingParams(TrainDetailTrip trip) {
    Map<String, Object> params = new HashMap<>();

    TrainSchedule departureSchedule = null;
    TrainSchedule returnSchedule = null;

    if (trip != null) {
      departureSchedule = trip.getTrainScheduleDepature();
      returnSchedule = trip.getTrainScheduleReturn();
    }
    try {
      params.put("departure_date", DateUtil.reformatDate(
          departureSchedule != null ? departureSchedule.getDepatureDate() : departureDate,
          DateUtil.serverDatePattern, DateUtil.analyticDateAndTimePattern));
      // An empty returnDate gives an empty return_date. A ParseException in either date skips the
      // date keys not yet put, but the remaining keys are still added.
      params.put("return_date", returnDate.equals("") ? ""
          : DateUtil.reformatDate(
              returnSchedule != null ? returnSchedule.getDepatureDate() : returnDate,
              DateUtil.serverDatePattern, DateUtil.analyticDateAndTimePattern));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Without a trip, the count comes from the search strings, so adultCount "2" and infantCount
    // "1" give 3.
    int passangers = 0;
    if (trip != null) {
      passangers = trip.getAdult() + trip.getInfant();
    } else {
      passangers = Integer.parseInt(adultCount) + Integer.parseInt(infantCount);
    }
    params.put("passenger_count", passangers);
    params.put("origin",
        departureSchedule != null ? departureSchedule.getTrainCodeFrom() : originCode);
    params.put("destination",
        departureSchedule != null ? departureSchedule.getTrainCodeTo() : destinationCode);
    params.put("class",
        departureSchedule != null ? departureSchedule.getClassNameDetail() : trainClass);
    // Stored as the string "true" or "false", not as a Boolean.
    params.put("is_roundtrip", String.valueOf(!oneWay));

    return params;
  }
}
