package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import kudo.mobile.app.product.flight.FlightMenuActivity_;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.product.train.TrainScheduleActivity_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    Activity after = host.step("click:flight_btn_search_ticket");
    assertTrue(AppHost.describe(after), after instanceof FlightMenuActivity_);
    String message = context.getString(
        kudo.mobile.app.R.string.msg_error_passenger_infant_more_then_adult);
    assertNotNull(AppHost.describe(after), findText(after.getWindow().getDecorView(), message));
  }

  /** The train form's search, on the saved default route, opens the schedules of that route. */
  @Test
  public void trainSearchOpensTheSchedulesOfTheRoute() {
    host.open(new Intent(context, TrainActivity_.class));
    Activity after = host.step("click:btn_find_ticket");
    assertTrue(AppHost.describe(after), after instanceof TrainScheduleActivity_);
    assertEquals(AppHost.describe(after), "Gambir (GMR) - Bandung (BD)",
        text(after, "custom_ab_tv_subtitle"));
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
