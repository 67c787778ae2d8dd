package kudo.mobile.app.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;
import kudo.mobile.app.checkout.CheckoutActivity_;
import kudo.mobile.app.checkout.CheckoutAddressListActivity_;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.app.train.schedule.TrainScheduleActivity;
import kudo.mobile.app.transactions.FundHistoryActivity_;
import kudo.mobile.app.transactions.tracking.DeliveryTrackingActivity;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;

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
 * The main menu part's jobs: the guest's main menu (its tabs and drawer) and its view model
 * version, the orders and histories (shown as far as the stand-in lets a visitor without a session
 * go), the train schedule search, the shop menu, and checkout's address form and address list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // On a device Firebase's init provider does this before any screen; the main menu subscribes
    // the guest's push topics.
    ServiceInfo discovery = new ServiceInfo();
    discovery.packageName = context.getPackageName();
    discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
    discovery.metaData = new Bundle();
    discovery.metaData.putString("com.google.firebase.components:com.google.firebase.iid.Registrar",
        "com.google.firebase.components.ComponentRegistrar");
    Shadows.shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
    if (FirebaseApp.getApps(context).isEmpty()) {
      FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
          .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test")
          .setGcmSenderId("1").build());
    }
    host = new AppHost().start();
    // The order lists call the ORDERCORE module, the train schedules the TRAIN one and the home
    // page the ECOMMERCE one: they go to the same stand-in as the app.
    SharedPreferences servers =
        context.getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE);
    String app = servers.getString("app", null);
    servers.edit().putString("ordercore", app).putString("train", app).putString("ecommerce", app)
        .commit();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** A guest sees three tabs: Kios, Notifikasi, Dompet; tapping one shows that tab's page. */
  @Test
  public void guestSwitchesBetweenTheThreeTabs() {
    Activity activity = host.launch();
    TabLayout tabs = (TabLayout) AppHost.find(activity, "tab_layout");
    ViewPager pager = (ViewPager) AppHost.find(activity, "view_pager");
    assertEquals(AppHost.describe(activity), 3, tabs.getTabCount());
    // The content state shows the tabs' pages, not the retry line of the error state.
    MultiStateView state = (MultiStateView) AppHost.find(activity, "content_state_view");
    assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
    assertEquals(View.GONE, state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility());
    for (int i = 0; i < 3; i++) {
      tabs.getTabAt(i).select();
      AppHost.idle();
      assertEquals(i, pager.getCurrentItem());
      Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
      assertTrue(page.getClass().getName(), page.isAdded());
      assertNotNull(page.getClass().getName(), page.getView());
    }
  }

  /** The drawer opens on the guest's profile header; the back key goes to the drawer, not the screen. */
  @Test
  public void drawerOpensOnTheGuestHeaderAndBackClosesIt() {
    Activity activity = host.launch();
    DrawerLayout drawer = (DrawerLayout) AppHost.find(activity, "drawer_layout");
    drawer.openDrawer(GravityCompat.START, false);
    AppHost.idle();
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    assertEquals(activity.getString(kudo.mobile.app.R.string.guest_name),
        ((TextView) AppHost.find(activity, "name_text")).getText().toString());
    host.step("back");
    assertFalse(activity.isFinishing());
  }

  /** Without a session the list shows the stand-in's refusal with its code, and a retry button. */
  @Test
  public void activeOrdersWithoutASessionShowTheErrorAndRetry() {
    AppCompatActivity activity =
        (AppCompatActivity) host.open(ListActiveTransactionActivity_.builder(context).get());
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("error_dialog_tag");
    assertNotNull(AppHost.describe(activity), dialog);
    String message = activity.getString(kudo.mobile.app.R.string.cant_load_transaction_message,
        401, "Sesi Anda telah berakhir");
    View shown = dialog.getDialog().getWindow().getDecorView();
    assertNotNull(texts(shown, new StringBuilder()).toString(), findText(shown, message));
    assertEquals(View.VISIBLE, AppHost.find(activity, "retry").getVisibility());
  }

  /** The main menu (view model version) sends a guest on the app's first run to the tutorial. */
  @Test
  public void newMainMenuSendsAFirstTimeGuestToTheTutorial() {
    Activity activity = host.open(new Intent(context, MainMenuNewActivity.class));
    assertEquals(AppHost.describe(activity), FirstInstallTutorialActivity_.class,
        activity.getClass());
  }

  /** A train search first takes a booking token from the stand-in. */
  @Test
  public void trainScheduleSearchTakesABookingToken() {
    host.open(trainSearch("GMR", "BD"));
    assertEquals(1, host.backend.state.trainTokens.size());
  }

  /** The shop menu's ticket page opens under the title it was given. */
  @Test
  public void shopMenuOpensTheTicketPage() {
    AppCompatActivity activity = (AppCompatActivity) host.open(ShopMenuActivity_.builder(context)
        .withMenuId(7).withCategoryType(7).withMenuTitle("Tiket").get());
    assertEquals("Tiket", activity.getSupportActionBar().getTitle().toString());
    Fragment page = activity.getSupportFragmentManager()
        .findFragmentById(kudo.mobile.app.R.id.fl_container);
    assertNotNull(AppHost.describe(activity), page);
    assertNotNull(page.getView());
    // The page lists the backend's ticket products; the train opens the train search.
    AdapterView<?> grid = (AdapterView<?>) AppHost.find(activity, "fragment_tiket_gridview");
    assertEquals(3, grid.getAdapter().getCount());
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      if ("Kereta Api".equals(((MenuTicketItem) grid.getAdapter().getItem(i)).getName())) {
        grid.performItemClick(null, i, i);
      }
    }
    assertEquals(TrainActivity_.class.getName(),
        Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** The balance history opens on its title; without a session the balance offers a reload. */
  @Test
  public void fundHistoryOpensAndOffersToReloadTheBalance() {
    Activity fund = host.open(FundHistoryActivity_.intentBuilder(context).get());
    assertEquals(AppHost.describe(fund), "Riwayat Saldo", text(fund, "tv_title"));
    assertEquals(View.VISIBLE,
        AppHost.find(fund, "ll_saldo_refresh_spp_fund_history").getVisibility());
  }

  /** Checkout's address form fills the province choice from the stand-in, then the chosen one's cities. */
  @Test
  public void checkoutFillsTheProvincesAndTheirCities() {
    Activity activity = host.open(new Intent(context, CheckoutActivity_.class));
    Spinner provinces = (Spinner) AppHost.find(activity, "province_spinner");
    assertNotNull(AppHost.describe(activity), provinces.getAdapter());
    assertEquals(2, provinces.getAdapter().getCount());
    assertEquals("DKI Jakarta", provinces.getSelectedItem().toString());
    // The selected province's cities follow its hint line.
    Spinner cities = (Spinner) AppHost.find(activity, "city_spinner");
    assertEquals(3, cities.getAdapter().getCount());
    assertEquals("Jakarta Pusat", cities.getAdapter().getItem(1).toString());
    assertEquals("Jakarta Selatan", cities.getAdapter().getItem(2).toString());
  }

  /** An order's delivery tracking, opened as the order card's track button does, needs a session. */
  @Test
  public void deliveryTrackingWithoutASessionShowsTheRefusal() {
    Activity activity = host.open(new Intent(context, DeliveryTrackingActivity.class)
        .putExtra("vendor_id", 3).putExtra("order_id", 77)
        .putExtra("accessed_from_track_button", true));
    View decor = activity.getWindow().getDecorView();
    assertNotNull(AppHost.describe(activity), findText(decor, "Sesi Anda telah berakhir"));
  }

  /** The checkout's address list shows each saved address; tapping one returns it to checkout. */
  @Test
  public void addressListReturnsTheTappedAddress() {
    List<ShippingAddress> addresses = new ArrayList<>();
    addresses.add(address(1, "Budi Santoso", "081211112222"));
    addresses.add(address(2, "Sari Dewi", "081233334444"));
    Activity activity = host.open(CheckoutAddressListActivity_.builder(context)
        .setAddressExtra(Parcels.wrap(addresses)).get());
    View row = findText(activity.findViewById(android.R.id.content), "Sari Dewi");
    assertNotNull(AppHost.describe(activity), row);
    ((View) row.getParent()).performClick();
    AppHost.idle();
    assertTrue(activity.isFinishing());
    ShadowActivity shadow = Shadows.shadowOf(activity);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    ShippingAddress chosen = Parcels.unwrap(shadow.getResultIntent()
        .getBundleExtra("address_bundle").getParcelable("address_selected"));
    assertEquals(2, chosen.getAddressId());
  }

  private static ShippingAddress address(int id, String name, String phone) {
    ShippingAddress address = new ShippingAddress();
    address.setAddressId(id);
    address.setRecipientName(name);
    address.setPhoneNumber(phone);
    address.setAddress("Jl. Melati " + id);
    address.setDistrict("Coblong");
    address.setCity("Bandung");
    address.setPostcode("40132");
    return address;
  }

  private Intent trainSearch(String from, String to) {
    ScheduleFilter filter = new ScheduleFilter();
    filter.setDepart(from);
    filter.setArrival(to);
    filter.setAdult("1");
    filter.setInfant("0");
    filter.setTrainClass("all");
    filter.setDateFrom("2027-01-15");
    return new Intent(context, TrainScheduleActivity.class)
        .putExtra("scheduleFilter", Parcels.wrap(filter));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  private static StringBuilder texts(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append('"').append(((TextView) view).getText()).append("\" ");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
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
