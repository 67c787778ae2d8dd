package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.product.TicketClassificationBase;
import kudo.mobile.app.product.TicketClassificationDialog;
import kudo.mobile.app.product.flight.ChangeDateActivity_;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.flight.FlightMenuActivity_;
import kudo.mobile.app.product.flight.FlightPassengerConfirmDialog;
import kudo.mobile.app.product.flight.FlightScheduleActivity2_;
import kudo.mobile.app.product.flight.FlightScheduleActivity_;
import kudo.mobile.app.product.flight.FlightSortActivity_;
import kudo.mobile.app.product.flight.PassengerCountActivity_;
import kudo.mobile.app.product.flight.ScheduleDetailActivity_;
import kudo.mobile.app.product.flight.SearchAirportFlightActivity2_;
import kudo.mobile.app.product.flight.TicketCalendarActivity_;
import kudo.mobile.app.product.flight.flightfilter.FlightFilterActivity_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The flight screens reached from the ticket menu's flight item (the new search form and the old
 * one): the search and its results, the airport, passenger and date pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    FlightState.reset();
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** Searching the default route lists every airline's flights of it with their fares. */
  @Test
  public void flightSearchListsTheFlightsOfTheRoute() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity results = host.step("click:flight_btn_search_ticket");
    assertTrue(AppHost.describe(results), results instanceof FlightScheduleActivity2_);
    // Garuda, Lion Air and Citilink fly the route; the cheapest comes first.
    RecyclerView list = (RecyclerView) AppHost.find(results, "schedule_rv_schedule");
    assertEquals(AppHost.describe(results), 3, list.getAdapter().getItemCount());
    View first = list.getChildAt(0);
    assertEquals(AppHost.describe(results), "Lion Air", text(first, "schedule_tv_name_airline"));
    assertEquals(AppHost.describe(results), "Rp780.000,00", text(first, "schedule_tv_pay_person"));
  }

  /** A result's detail link opens the flight's detail screen. */
  @Test
  public void resultDetailOpensTheScheduleDetail() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity results = host.step("click:flight_btn_search_ticket");
    RecyclerView list = (RecyclerView) AppHost.find(results, "schedule_rv_schedule");
    View first = list.getChildAt(0);
    first.findViewById(first.getResources().getIdentifier("schedule_ll_show_detail", "id",
        context.getPackageName())).performClick();
    AppHost.idle();
    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof ScheduleDetailActivity_);
    assertNotNull(AppHost.describe(detail), findText(detail.getWindow().getDecorView(), "Lion Air"));
  }

  /** A guest who picks a flight is sent to sign in before the ticket confirmation. */
  @Test
  public void pickingAResultAsAGuestAsksToSignIn() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity results = host.step("click:flight_btn_search_ticket");
    RecyclerView list = (RecyclerView) AppHost.find(results, "schedule_rv_schedule");
    list.getChildAt(0).performClick();
    AppHost.idle();
    Intent next = Shadows.shadowOf(results).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
  }

  /** The results' sort, filter and change-date buttons open their screens. */
  @Test
  public void resultToolsOpenSortFilterAndChangeDate() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity results = host.step("click:flight_btn_search_ticket");
    Activity sort = host.open(clickFor(results, "layout_btn_sort"));
    assertTrue(AppHost.describe(sort), sort instanceof FlightSortActivity_);
    Activity filter = host.open(clickFor(results, "layout_btn_filter"));
    assertTrue(AppHost.describe(filter), filter instanceof FlightFilterActivity_);
    Activity change = host.open(clickFor(results, "layout_btn_change_date"));
    assertTrue(AppHost.describe(change), change instanceof ChangeDateActivity_);
  }

  /** Clicks a view of the results screen and returns the intent it started. */
  private static Intent clickFor(Activity activity, String id) {
    while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
      // drops what was started before
    }
    AppHost.find(activity, id).performClick();
    AppHost.idle();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertNotNull("nothing started by " + id, next);
    return next;
  }

  /** The origin opens the airport picker, asking for the departure airport. */
  @Test
  public void originOpensTheAirportPicker() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity picker = host.step("click:ticket_rl_from");
    assertTrue(AppHost.describe(picker), picker instanceof SearchAirportFlightActivity2_);
    assertEquals(context.getString(kudo.mobile.app.R.string.choose_depature_airport),
        ((TextView) AppHost.find(picker, "actionbar_et_search_box")).getHint().toString());
    // Typed text filters the picker's own airports.
    Activity typed = host.step("type:actionbar_et_search_box=sura");
    assertTrue(AppHost.describe(typed), typed == picker && AppHost.describe(typed)
        .contains("Juanda (SUB)") && !AppHost.describe(typed).contains("Soekarno-Hatta"));
  }

  /** The passenger count adds an adult and the form shows the new count. */
  @Test
  public void passengerCountAddsAnAdult() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity counts = host.step("click:ticket_rl_passenger");
    assertTrue(AppHost.describe(counts), counts instanceof PassengerCountActivity_);
    String before = text(counts, "tv_adult_count");
    host.step("click:iv_plus_adult");
    assertEquals(AppHost.describe(counts), String.valueOf(Integer.parseInt(before) + 1),
        text(counts, "tv_adult_count"));
  }

  /** The departure date opens the calendar. */
  @Test
  public void departureDateOpensTheCalendar() {
    host.open(new Intent(context, FlightMenuActivity2_.class));
    Activity calendar = host.step("click:ticket_rl_date_from");
    assertTrue(AppHost.describe(calendar), calendar instanceof TicketCalendarActivity_);
  }

  /** The old flight form's search opens the schedules of its route and date. */
  @Test
  public void oldFlightSearchOpensTheSchedules() {
    host.open(new Intent(context, FlightMenuActivity_.class));
    Activity schedules = host.step("click:flight_btn_search_ticket");
    assertTrue(AppHost.describe(schedules), schedules instanceof FlightScheduleActivity_);
  }

  /**
   * The class picker that the schedules' fragment manager brings back after a rotation has no
   * list; its reset leaves it open.
   */
  @Test
  public void restoredClassPickerResetKeepsItOpen() {
    host.open(new Intent(context, FlightMenuActivity_.class));
    Activity schedules = host.step("click:flight_btn_search_ticket");
    TicketClassificationBase picker = TicketClassificationDialog.builder().withIsFlight(true).build();
    picker.show(((FragmentActivity) schedules).getSupportFragmentManager(), "restored");
    AppHost.idle();
    View reset = picker.getDialog().findViewById(
        schedules.getResources().getIdentifier("btn_reset", "id", context.getPackageName()));
    reset.performClick();
    AppHost.idle();
    assertTrue(AppHost.describe(schedules), picker.isAdded() && picker.getDialog().isShowing());
  }

  /**
   * The passengers' confirmation that the fragment manager brings back after a rotation (from its
   * class and arguments) still shows the e-mail and the passenger.
   */
  @Test
  public void restoredPassengerConfirmationKeepsTheEmailAndPassengers() {
    Activity menu = host.open(new Intent(context, FlightMenuActivity2_.class));
    FlightPassenger2 adult = new FlightPassenger2();
    adult.setName("Budi Santoso");
    FlightPassengerConfirmDialog shown = FlightPassengerConfirmDialog.newInstance("budi@toko.test",
        new ArrayList<>(Collections.singletonList(adult)), new ArrayList<>(), new ArrayList<>());
    DialogFragment restored = (DialogFragment) Fragment.instantiate(context,
        FlightPassengerConfirmDialog.class.getName(), shown.getArguments());
    restored.show(((FragmentActivity) menu).getSupportFragmentManager(), "restored");
    AppHost.idle();
    View root = restored.getDialog().getWindow().getDecorView();
    assertNotNull(AppHost.describe(menu), findText(root, "budi@toko.test"));
    assertNotNull(AppHost.describe(menu), findText(root, "Budi Santoso"));
  }

  private static String text(View row, String id) {
    int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
    return ((TextView) row.findViewById(res)).getText().toString();
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
