package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.product.flight.EntryIdentityPassengerFlightActivity_;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.flight.FlightMenuActivity_;
import kudo.mobile.app.product.flight.FlightOrderDetailActivity_;
import kudo.mobile.app.product.flight.FlightScheduleActivity2_;
import kudo.mobile.app.product.flight.FlightScheduleActivity_;
import kudo.mobile.app.product.flight.SearchAirportFlightActivity2_;
import kudo.mobile.app.product.flight.SearchAirportFlightActivity_;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The flight menu's airport picker and remembered route, and the older flight booking: from the
 * older form's search through its schedules and passengers' form to the ticket detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderJobsTest {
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

  /** Picks an airport in the menu's destination picker by typing part of its city. */
  private void pickDestination(Activity menu, String typed, String shown) {
    AppHost.find(menu, "ticket_rl_to").performClick();
    AppHost.idle();
    Intent request = Shadows.shadowOf(menu).getNextStartedActivity();
    assertNotNull("no picker started", request);
    Activity picker = host.open(request);
    assertTrue(AppHost.describe(picker), picker instanceof SearchAirportFlightActivity2_);
    ListView list = (ListView) AppHost.find(picker, "airport_lv_item");
    // Every airport of the backend's list (under their titles) before anything is typed.
    assertTrue(AppHost.describe(picker), listed(list, "SIN") && listed(list, "SUB"));
    ((EditText) AppHost.find(picker, "actionbar_et_search_box")).setText(typed);
    AppHost.idle();
    assertEquals(AppHost.describe(picker), 1, list.getAdapter().getCount());
    View row = list.getChildAt(0);
    assertNotNull(AppHost.describe(picker), findText(row, shown));
    list.performItemClick(row, 0, list.getAdapter().getItemId(0));
    ShadowActivity shadow = Shadows.shadowOf(picker);
    assertTrue("the picker stays open", picker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    Shadows.shadowOf(menu).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    AppHost.idle();
  }

  /**
   * The destination picker lists the airports; typing part of a city leaves its airport, and
   * tapping it puts it in the menu.
   */
  @Test
  public void airportPickerFiltersAndReturnsTheAirport() {
    Activity menu = host.open(new Intent(context, FlightMenuActivity2_.class));
    pickDestination(menu, "surab", "Juanda (SUB)");
    assertEquals(AppHost.describe(menu), "Surabaya (SUB)", text(menu, "ticket_tv_code_to"));
  }

  /**
   * The menu opens on the route last searched (its recent airports), Jakarta's city code among
   * them, and searches it again.
   */
  @Test
  public void flightMenuOpensOnTheLastSearchedRoute() {
    Activity menu = host.open(new Intent(context, FlightMenuActivity2_.class));
    pickDestination(menu, "surab", "Juanda (SUB)");
    AppHost.find(menu, "flight_btn_search_ticket").performClick();
    AppHost.idle();
    Activity results = host.open(Shadows.shadowOf(menu).getNextStartedActivity());
    assertTrue(AppHost.describe(results), results instanceof FlightScheduleActivity2_);

    Activity again = host.open(new Intent(context, FlightMenuActivity2_.class));
    assertEquals(AppHost.describe(again), "Jakarta (JKT)", text(again, "ticket_tv_code_from"));
    assertEquals(AppHost.describe(again), "Surabaya (SUB)", text(again, "ticket_tv_code_to"));
    AppHost.find(again, "flight_btn_search_ticket").performClick();
    AppHost.idle();
    Activity second = host.open(Shadows.shadowOf(again).getNextStartedActivity());
    assertTrue(AppHost.describe(second), second instanceof FlightScheduleActivity2_);
    assertNotNull(AppHost.describe(second), findText(second.getWindow().getDecorView(), "Lion Air"));
  }

  /**
   * The older flight form's arrival picker lists the airports the ticket menu keeps; typing part of
   * a city leaves its airport, and tapping it puts it in the form.
   */
  @Test
  public void oldAirportPickerFiltersAndReturnsTheAirport() {
    Activity tickets = host.open(ShopMenuActivity_.builder(context)
        .withMenuId(7).withCategoryType(7).withMenuTitle("Tiket").get());
    Activity menu = host.open(FlightMenuActivity_.createBuilder(tickets).get());
    AppHost.find(menu, "ticket_rl_to").performClick();
    AppHost.idle();
    Intent request = Shadows.shadowOf(menu).getNextStartedActivity();
    Activity picker = host.open(request);
    assertTrue(AppHost.describe(picker), picker instanceof SearchAirportFlightActivity_);
    ListView list = (ListView) AppHost.find(picker, "airport_lv_item");
    ((EditText) AppHost.find(picker, "airport_et_search")).setText("surab");
    AppHost.idle();
    assertEquals(AppHost.describe(picker), 1, list.getAdapter().getCount());
    View row = list.getChildAt(0);
    assertNotNull(AppHost.describe(picker), findText(row, "SUB"));
    list.performItemClick(row, 0, list.getAdapter().getItemId(0));
    ShadowActivity shadow = Shadows.shadowOf(picker);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    Shadows.shadowOf(menu).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    AppHost.idle();
    assertEquals(AppHost.describe(menu), "SUB", text(menu, "ticket_tv_code_to"));
  }

  /** Fills the older passengers' form for one adult and confirms the order. */
  private void orderFilledForm(Activity form) {
    fill(AppHost.find(form, "identity_til_name"), "Budi Santoso");
    fill(AppHost.find(form, "identity_til_number"), "081298765432");
    fill(AppHost.find(form, "identity_til_address"), "budi@toko.test");
    View adult = ((ViewGroup) AppHost.find(form, "identity_ll_adult")).getChildAt(0);
    fill(child(adult, "identity_til_full_name"), "Budi Santoso");
    // What the birth date picker leaves: the date shown, and the date sent in the tag.
    EditText birthday = (EditText) child(adult, "identity_et_birthday");
    birthday.setText("05 Mar 1990");
    birthday.setTag("1990-03-05");
    AppHost.find(form, "identity_btn_order").performClick();
    AppHost.idle();
    DialogFragment confirm = (DialogFragment) ((FragmentActivity) form)
        .getSupportFragmentManager().findFragmentByTag("dialog_confirm_order_flight");
    assertNotNull(AppHost.describe(form), confirm);
    clickPositive(confirm.getDialog());
    AppHost.idle();
  }

  /**
   * The older flight form: its search lists the route's flights, the picked one opens the
   * passengers' form, and the filled form's order opens the ticket detail (route, passengers,
   * total) the backend made of it.
   */
  @Test
  public void oldFlightOrderOpensTheTicketDetail() {
    // The seeded agent signs in (a guest's pick is stopped for sign-in).
    host.open(new Intent().setClassName(context, "kudo.mobile.app.onboarding.login.LoginActivity_"));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
    List<Map<String, Object>> orders = host.backend.state.findAgent("081234567890").orders;
    int before = orders.size();
    // The ticket menu (the shop menu's ticket page) keeps the airlines and airports the older
    // screens read; its flight item opens the older flight form.
    Activity tickets = host.open(ShopMenuActivity_.builder(context)
        .withMenuId(7).withCategoryType(7).withMenuTitle("Tiket").get());
    Activity oldMenu = host.open(FlightMenuActivity_.createBuilder(tickets).get());
    assertTrue(AppHost.describe(oldMenu), oldMenu instanceof FlightMenuActivity_);
    AppHost.find(oldMenu, "flight_btn_search_ticket").performClick();
    AppHost.idle();
    Activity schedules = host.open(Shadows.shadowOf(oldMenu).getNextStartedActivity());
    assertTrue(AppHost.describe(schedules), schedules instanceof FlightScheduleActivity_);
    AppHost.idle();
    ListView list = (ListView) AppHost.find(schedules, "schedule_lv_schedule");
    View lionAir = null;
    for (int i = 0; i < list.getChildCount() && lionAir == null; i++) {
      lionAir = findText(list.getChildAt(i), "Lion Air") != null ? list.getChildAt(i) : null;
    }
    assertNotNull(AppHost.describe(schedules), lionAir);
    int position = list.getPositionForView(lionAir);
    list.performItemClick(lionAir, position, list.getAdapter().getItemId(position));
    AppHost.idle();
    DialogFragment pick = (DialogFragment) ((FragmentActivity) schedules)
        .getSupportFragmentManager().findFragmentByTag("confirmation_dialog_ticket");
    assertNotNull(AppHost.describe(schedules), pick);
    // The same-day flight is not marked as arriving the next day.
    assertEquals(View.GONE, pick.getView().findViewById(id("confirm_tv_time_arrival_over_day"))
        .getVisibility());
    pick.getView().findViewById(id("btn_pick")).performClick();
    AppHost.idle();
    Activity form = host.open(Shadows.shadowOf(schedules).getNextStartedActivity());
    assertTrue(AppHost.describe(form), form instanceof EntryIdentityPassengerFlightActivity_);

    orderFilledForm(form);
    // The loading dialog fills its bar a step a second once the detail is in.
    Intent next = null;
    for (int i = 0; i < 6 && next == null; i++) {
      AppHost.idle();
      next = Shadows.shadowOf(form).getNextStartedActivity();
    }
    assertNotNull(AppHost.describe(form), next);
    Activity detail = host.open(next);
    assertTrue(AppHost.describe(detail), detail instanceof FlightOrderDetailActivity_);
    View root = detail.getWindow().getDecorView();
    assertNotNull(AppHost.describe(detail), findText(root, "Lion Air JT 30"));
    assertNotNull(AppHost.describe(detail), findText(root, "(CGK)"));
    assertNotNull(AppHost.describe(detail), findText(root, "(DPS)"));
    assertEquals(AppHost.describe(detail), "Rp780.000,00", text(detail, "detail_price_tv_total_price"));
    assertNotNull(AppHost.describe(detail), findText(root, "1 Dewasa"));
    // A same-day arrival is not marked as the next day.
    assertNull(AppHost.describe(detail), AppHost.findText(root,
        context.getString(kudo.mobile.app.R.string.flight_next_day)));
    AppHost.find(detail, "btn_detail").performClick();
    AppHost.idle();
    DialogFragment passengers = (DialogFragment) ((FragmentActivity) detail)
        .getSupportFragmentManager().findFragmentByTag("dialog_detail_information");
    assertNotNull(AppHost.describe(detail), passengers);
    assertNotNull(findText(passengers.getDialog().getWindow().getDecorView(), "Budi Santoso"));
    passengers.dismiss();
    // Ordering the ticket keeps it as the agent's order, waiting for payment.
    AppHost.find(detail, "btn_order").performClick();
    for (int i = 0; i < 5 && orders.size() == before; i++) {
      AppHost.idle();
    }
    assertEquals(AppHost.describe(detail), before + 1, orders.size());
    assertEquals(780000.0, ((Number) orders.get(before).get("total_paid")).doubleValue(), 0.01);
    Map<?, ?> item = (Map<?, ?>) ((List<?>) orders.get(before).get("order_items")).get(0);
    assertTrue(String.valueOf(item.get("item_name")).contains("JT 30"));
    // The agent's commission the ticket detail showed goes with the order.
    assertTrue(String.valueOf(item), ((Number) item.get("item_komisi")).doubleValue() > 0);
  }

  /**
   * A flight whose search session the backend doesn't know (an old search) can't be ordered: the
   * form says the order failed and leads back to the menus.
   */
  @Test
  public void oldFlightOrderOfAnUnknownSearchFails() {
    host.open(new Intent(context, FlightMenuActivity_.class));
    FlightScheduleItem depart = KudoApi.gson.fromJson("{\"from\":\"CGK\",\"to_final\":\"DPS\","
        + "\"airline_name\":\"Lion Air\",\"fno\":\"JT 30\",\"price\":780000,"
        + "\"etd\":\"09:30\",\"eta_final\":\"12:25\",\"session_id\":\"s1\",\"classId\":\"Y\"}",
        FlightScheduleItem.class);
    Activity form = host.open(EntryIdentityPassengerFlightActivity_.builder(context)
        .extra("depart", Parcels.wrap(depart)).extra("arrival", Parcels.wrap(null))
        .setCountAdult(1).setCountChild(0).setCountInfant(0).get());
    orderFilledForm(form);
    AppHost.idle();
    DialogFragment failed = (DialogFragment) ((FragmentActivity) form)
        .getSupportFragmentManager().findFragmentByTag("dialog_failed_entry");
    assertNotNull(AppHost.describe(form), failed);
    assertEquals(null, Shadows.shadowOf(form).getNextStartedActivity());
  }

  /** Whether the picker's list holds the airport. */
  private static boolean listed(ListView list, String code) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item != null && code.equals(
          ((kudo.mobile.app.entity.ticket.flight.FlightAirportItem2) item).getAirportCode())) {
        return true;
      }
    }
    return false;
  }

  private static void clickPositive(Dialog dialog) {
    if (dialog instanceof android.support.v7.app.AlertDialog) {
      ((android.support.v7.app.AlertDialog) dialog)
          .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
  }

  private int id(String name) {
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }

  private static void fill(View layout, String text) {
    ((TextInputLayout) layout).getEditText().setText(text);
  }

  private static View child(View parent, String id) {
    return parent.findViewById(parent.getResources().getIdentifier(id, "id",
        parent.getContext().getPackageName()));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && view.isShown()
        && ((TextView) view).getText().toString().contains(text)) {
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
