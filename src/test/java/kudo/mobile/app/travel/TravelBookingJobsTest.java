/*
 * Exercises the flight passengers' forms and the older insurance confirmation under Robolectric,
 * with an AppHost started before each test and stopped after it. Fixtures are JSON strings parsed
 * into the app's entities, then wrapped with Parcels as intent extras. The new passengers' form is
 * reached by clicking apply on the ticket confirmation and opening the intent it recorded. The old
 * form and the old insurance confirmation are opened directly from their generated builders.
 * Assertions read views by resource-id name through AppHost.find, or search the decor view tree
 * for text.
 */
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
import android.widget.TextView;

import com.google.gson.Gson;

import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.product.flight.EntryIdentityPassengerFlightActivity2_;
import kudo.mobile.app.product.flight.EntryIdentityPassengerFlightActivity_;
import kudo.mobile.app.product.flight.TicketConfirmationActivity_;
import kudo.mobile.app.product.insurance.InsuranceConfirmationActivityOld_;
import kudo.mobile.app.product.insurance.InsuranceCustomer;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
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

/**
 * The passengers' forms' checks and the older insurance confirmation, each opened by intent with
 * the extras its previous screen passes (the bookings themselves are in TravelOrderJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TravelBookingJobsTest {
  /**
   * Replaced before every test, so every screen a test opens belongs to that test's own host and
   * backend.
   */
  private AppHost host;
  private Context context;

  /**
   * AppHost.start returns the started host, which is kept here so stop can reach it.
   */
  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
  }

  /**
   * JUnit runs this even when a test fails, so every host opened in start is stopped.
   */
  @After
  public void stop() {
    host.stop();
  }

  /**
   * Lion Air JT 30, Jakarta (CGK) to Denpasar (DPS), for one adult, as the backend's flight search
   * answers it (the search screen's own list is covered by FlightJobsTest).
   */
  private static final String LION_AIR = "{\"depart_airport_code\":\"CGK\","
      + "\"depart_airport_name\":\"Soekarno-Hatta\",\"arrival_airport_code\":\"DPS\","
      + "\"arrival_airport_name\":\"Ngurah Rai\",\"std\":\"2027-01-15 09:30:00\","
      + "\"sta\":\"2027-01-15 12:25:00\",\"duration\":\"1j 55m\",\"final_price\":780000,"
      + "\"ori_price\":780000,\"total_final_price\":780000,\"require_dob\":false,"
      + "\"require_passport\":false,\"require_nationality\":false,\"segments\":[{"
      + "\"Origin\":{\"Code\":\"CGK\",\"Name\":\"Soekarno-Hatta\",\"City\":\"Jakarta\","
      + "\"Country\":\"ID\",\"International\":false,\"Timezone\":\"+0700\",\"Timezone_name\":\"+0700\"},"
      + "\"Destination\":{\"Code\":\"DPS\",\"Name\":\"Ngurah Rai\",\"City\":\"Denpasar\","
      + "\"Country\":\"ID\",\"International\":false,\"Timezone\":\"+0800\",\"Timezone_name\":\"+0800\"},"
      + "\"Std\":\"2027-01-15 09:30:00\",\"Sta\":\"2027-01-15 12:25:00\","
      + "\"Duration\":{\"Hours\":1,\"Minutes\":55},\"Facilities\":[],"
      + "\"FlightDesignator\":{\"CarrierCode\":\"JT\",\"CarrierName\":\"Lion Air\","
      + "\"FlightNumber\":\"JT 30\",\"ImageUrl\":\"\"},"
      + "\"SegmentSellKey\":\"JT30~2027-01-15\",\"refundable\":false}]}";

  /**
   * Parses with the app's KudoApi.gson and builds a new schedule on each call, so no test can
   * change another's fixture.
   */
  private static FlightSchedule lionAirFlight() {
    return KudoApi.gson.fromJson(LION_AIR, FlightSchedule.class);
  }

  /** The intent the results screen builds for the ticket confirmation (one way, one adult). */
  private Intent confirmationOf(FlightSchedule depart) {
    // One adult and no children or infants; the return schedule is a wrapped null, so the extra is
    // present but carries no flight, as for a one-way search.
    return TicketConfirmationActivity_.builder(context)
        .setOrigin(depart.getOriginAirportCode()).setDestination(depart.getDestinationAirportCode())
        .setAdultCount(1).setChildCount(0).setInfantCount(0)
        .setDepartSchedule(Parcels.wrap(depart)).setReturnSchedule(Parcels.wrap(null))
        .get();
  }

  /** The ticket confirmation lists the chosen flight and its price; going on opens the passengers' form. */
  @Test
  public void ticketConfirmationShowsTheFlightAndOpensThePassengersForm() {
    Activity confirm = host.open(confirmationOf(lionAirFlight()));
    assertTrue(AppHost.describe(confirm), confirm instanceof TicketConfirmationActivity_);
    View root = confirm.getWindow().getDecorView();
    assertNotNull(AppHost.describe(confirm), findText(root, "Lion Air"));
    // The fixture's final_price of 780000 is shown with "." grouping and two decimals after ",",
    // giving Rp780.000,00.
    assertEquals(AppHost.describe(confirm), "Rp780.000,00", text(confirm, "tix_confirm_tv_price_est_value"));
    // The click only queues work on the main looper; idle runs it before the started intent is
    // read.
    AppHost.find(confirm, "btn_apply").performClick();
    AppHost.idle();
    // Robolectric records the intent without launching it, and the assertion message makes a
    // button that started nothing easy to spot.
    Intent next = Shadows.shadowOf(confirm).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(EntryIdentityPassengerFlightActivity2_.class.getName(),
        next.getComponent().getClassName());
  }

  /** The passengers' form as the ticket confirmation opens it for the cheapest flight. */
  private Activity passengerForm() {
    Activity confirm = host.open(confirmationOf(lionAirFlight()));
    AppHost.find(confirm, "btn_apply").performClick();
    AppHost.idle();
    Intent next = Shadows.shadowOf(confirm).getNextStartedActivity();
    assertNotNull("nothing started", next);
    // Opening the recorded intent gives the form exactly the extras the confirmation built.
    return host.open(next);
  }

  /** The flight passengers' form refuses to go on without the contact's name. */
  @Test
  public void flightPassengerFormRefusesAMissingContactName() {
    Activity form = passengerForm();
    assertTrue(AppHost.describe(form), form instanceof EntryIdentityPassengerFlightActivity2_);
    // Every field is still empty; only the contact name's error is checked.
    AppHost.find(form, "identity_btn_order").performClick();
    AppHost.idle();
    TextInputLayout name = (TextInputLayout) AppHost.find(form, "identity_til_name");
    // String.valueOf turns a missing error into "null", so the equality fails with a message
    // instead of throwing.
    assertEquals(context.getString(kudo.mobile.app.R.string.required_field),
        String.valueOf(name.getError()));
  }

  /**
   * The old flight passengers' form, opened as the old schedules screen opens it for a picked
   * flight, also refuses to go on without the contact's name.
   */
  @Test
  public void oldFlightPassengerFormRefusesAMissingContactName() {
    // The old form takes a FlightScheduleItem with flat lowercase keys, a different shape from the
    // FlightSchedule fixture above.
    FlightScheduleItem depart = KudoApi.gson.fromJson("{\"from\":\"CGK\",\"to_final\":\"DPS\","
        + "\"airline_name\":\"Lion Air\",\"fno\":\"JT 30\",\"price\":780000,"
        + "\"etd\":\"09:30\",\"eta_final\":\"12:25\",\"session_id\":\"s1\",\"classId\":\"Y\"}",
        FlightScheduleItem.class);
    // The schedules go in through the generic extra() calls under "depart" and "arrival"; the
    // wrapped null arrival makes the trip one way.
    Activity form = host.open(EntryIdentityPassengerFlightActivity_.builder(context)
        .extra("depart", Parcels.wrap(depart)).extra("arrival", Parcels.wrap(null))
        .setCountAdult(1).setCountChild(0).setCountInfant(0).get());
    assertTrue(AppHost.describe(form), form instanceof EntryIdentityPassengerFlightActivity_);
    AppHost.find(form, "identity_btn_order").performClick();
    AppHost.idle();
    TextInputLayout name = (TextInputLayout) AppHost.find(form, "identity_til_name");
    assertEquals(context.getString(kudo.mobile.app.R.string.required_field),
        String.valueOf(name.getError()));
  }

  /** A life insurance product with two packages, as the catalogue's JSON carries it. */
  private static final String PRODUCT = "{\"id\":801,\"id_parent\":80,\"name\":\"Asuransi Jiwa\","
      + "\"desc\":\"Perlindungan jiwa satu tahun\",\"type\":5,\"image\":\"\","
      + "\"type_detail\":{\"id\":5,\"show_price\":true,\"ok_button\":\"Beli\",\"detail_image\":[],"
      + "\"text_agreement\":\"Saya setuju\",\"text_agreement_confirmation\":\"Syarat berlaku\","
      + "\"vendor_icon\":\"\"},\"items\":["
      + "{\"id\":8011,\"name\":\"Paket Dasar\",\"price\":50000,\"item_komisi\":2500},"
      + "{\"id\":8012,\"name\":\"Paket Plus\",\"price\":90000,\"item_komisi\":4500}],"
      + "\"item_komisi\":2500}";

  /** The older insurance confirmation, opened as the older package choice opens it, shows the same summary. */
  @Test
  public void oldInsuranceConfirmationShowsThePackageAndTheInsured() {
    // The same JSON is parsed as ProductsUtilityChildOld, the entity the older confirmation takes.
    ProductsUtilityChildOld product = new Gson().fromJson(PRODUCT, ProductsUtilityChildOld.class);
    InsuranceCustomer customer = new InsuranceCustomer();
    customer.setName("Budi Santoso");
    customer.setEmail("budi@toko.test");
    customer.setMobileNumber("081298765432");
    // The gender label comes from the app's string resource instead of a literal, so it follows
    // whatever text the resources hold.
    customer.setGender(context.getString(kudo.mobile.app.R.string.male_gender));
    customer.setIdNumber("3171234567890001");
    customer.setDateOfBirth("05/01/1990");
    // selectedPackage(0) picks the first item, Paket Dasar at 50000, which the three assertions
    // below check against.
    Activity confirm = host.open(InsuranceConfirmationActivityOld_.intent(context)
        .item(product).selectedPackage(0).customerDataParcelable(Parcels.wrap(customer)).get());
    assertTrue(AppHost.describe(confirm), confirm instanceof InsuranceConfirmationActivityOld_);
    assertEquals(AppHost.describe(confirm), "Paket Dasar", text(confirm, "tv_product_name"));
    assertEquals(AppHost.describe(confirm), "Budi Santoso", text(confirm, "tv_customer_name"));
    // The package price 50000 is formatted the same way as the flight's, giving Rp50.000,00.
    assertEquals(AppHost.describe(confirm), "Rp50.000,00", text(confirm, "tv_total_price"));
  }

  /**
   * A view found under that id that is not a TextView fails here with a ClassCastException.
   */
  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  /**
   * Searches depth-first for the first TextView whose text contains the string, so a partial match
   * such as "Lion Air" inside a longer line counts. It returns null when nothing matches.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Children are visited in index order, so the first match in layout order wins.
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
