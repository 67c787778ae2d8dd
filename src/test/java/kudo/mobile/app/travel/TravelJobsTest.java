package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.product.flight.FlightMenuActivity_;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.product.train.TrainInputPassengerActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.train.schedule.TrainScheduleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The travel part's jobs: the flight search form (with the passenger mistake it checks) and the
 * train search form opening the schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The flight form opens on the default route, Jakarta (CGK) to Denpasar (DPS), departing tomorrow. */
  @Test
  public void flightMenuOpensOnTheDefaultRoute() {
    Activity activity = host.open(new Intent(context, FlightMenuActivity_.class));
    assertEquals(AppHost.describe(activity), "CGK", text(activity, "ticket_tv_code_from"));
    assertEquals(AppHost.describe(activity), "DPS", text(activity, "ticket_tv_code_to"));
  }

  /** More infants than adults is refused with its message, and no search screen opens. */
  @Test
  public void flightSearchRefusesMoreInfantsThanAdults() {
    Activity activity = host.open(new Intent(context, FlightMenuActivity_.class));
    ((Spinner) AppHost.find(activity, "flight_sp_adult")).setSelection(0);
    ((Spinner) AppHost.find(activity, "flight_sp_baby")).setSelection(2);
    AppHost.idle();
    // The message shows for a moment.
    AppHost.tap(AppHost.find(activity, "flight_btn_search_ticket"));
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    Activity after = host.current();
    assertTrue(AppHost.describe(after), after instanceof FlightMenuActivity_);
    String message = context.getString(
        kudo.mobile.app.R.string.msg_error_passenger_infant_more_then_adult);
    assertNotNull(AppHost.describe(after), findText(after.getWindow().getDecorView(), message));
  }

  /** The schedules screen lists the backend's trains of the route, cheapest first, with fares. */
  @Test
  public void trainSearchListsTheTrainsOfTheRoute() {
    host.open(new Intent(context, TrainActivity_.class));
    Activity after = host.step("click:btn_find_ticket");
    ListView list = (ListView) AppHost.find(after, "lv_schedule");
    assertEquals(AppHost.describe(after), 2, list.getAdapter().getCount());
    // Sorted by the lowest fare: the 10:00 economy run (Rp 90.000) comes before the 05:00 one.
    View first = list.getAdapter().getView(0, null, list);
    assertEquals("10:00", text(first, "tv_time_depature"));
    assertEquals("Argo Parahyangan 21", text(first, "tv_train_name"));
    assertEquals("05:00", text(list.getAdapter().getView(1, null, list), "tv_time_depature"));
  }

  /** The train prototype (which no screen opens) searches its filter's route and finds it. */
  @Test
  public void trainPrototypeFindsTheSchedules() {
    ScheduleFilter filter = new ScheduleFilter();
    filter.setDepart("GMR");
    filter.setArrival("BD");
    filter.setAdult("2");
    filter.setInfant("0");
    filter.setTrainClass("all");
    filter.setDateFrom("2027-02-03");
    Activity screen = host.open(new Intent(context, TrainScheduleActivity.class)
        .putExtra("scheduleFilter", Parcels.wrap(filter)));
    assertNotNull(AppHost.describe(screen),
        findText(screen.getWindow().getDecorView(), "Success!!!"));
  }

  /** A guest (no signed-in agent) who picks a train is sent to sign in, not to the trip. */
  @Test
  public void pickingATrainAsAGuestAsksToSignIn() {
    host.open(new Intent(context, TrainActivity_.class));
    host.step("click:ticket_tv_one_way");
    Activity schedules = host.step("click:btn_find_ticket");
    ListView list = (ListView) AppHost.find(schedules, "lv_schedule");
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    AppHost.idle();
    Intent next = Shadows.shadowOf(schedules).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
  }

  /**
   * The passengers' form, opened as the trip detail opens it once signed in, asks for one adult;
   * confirming it without the buyer's name is refused with the name error.
   */
  @Test
  public void passengerFormRefusesAMissingBuyerName() {
    host.open(new Intent(context, TrainActivity_.class));
    host.step("click:ticket_tv_one_way");
    Activity schedules = host.step("click:btn_find_ticket");
    ListView list = (ListView) AppHost.find(schedules, "lv_schedule");
    TrainDetailTrip trip = new TrainDetailTrip();
    trip.setAdult(1);
    trip.setInfant(0);
    trip.setTrainScheduleDepature((TrainSchedule) list.getAdapter().getItem(0));
    Activity form = host.open(new Intent(context, TrainInputPassengerActivity_.class)
        .putExtra("trip", Parcels.wrap(trip))
        .putExtra("tiket_menu_item",
            (android.os.Parcelable) schedules.getIntent().getParcelableExtra("tiket_menu_item")));
    assertTrue(AppHost.describe(form), form instanceof TrainInputPassengerActivity_);
    Activity after = host.step("click:btn_confirm");
    assertTrue(AppHost.describe(after), after instanceof TrainInputPassengerActivity_);
    TextInputLayout name = (TextInputLayout) AppHost.find(after, "til_name");
    assertEquals(context.getString(kudo.mobile.app.R.string.empty_msg_name),
        String.valueOf(name.getError()));
  }

  private static String text(View row, String id) {
    int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
    return ((TextView) row.findViewById(res)).getText().toString();
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
