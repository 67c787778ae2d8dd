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
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import kudo.mobile.app.R;
import kudo.mobile.app.checkout.CheckoutActivity_;
import kudo.mobile.app.checkout.CheckoutAddressListActivity_;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabMenuOnboardingActivity_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.onboarding.profile.CustomerListActivity_;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity;
import kudo.mobile.app.referralagent.ReferralAgentActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.schedule.TrainScheduleActivity;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.FundHistoryActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_;
import kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutActivity_;
import kudo.mobile.app.transactions.tracking.DeliveryTrackingActivity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main menu part's jobs, as the seeded agent signed in: the drawer and its rows, the Kios tab's
 * items, the active orders paid with the balance, the history, the train search and checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
  private AppHost host;
  private Context context;
  private State.Agent agent;

  @Before
  public void start() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // On a device Firebase's init provider does this before any screen; the main menu subscribes
    // the agent's push topics.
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
    // The cart's store keeps its database helper in a static singleton, which on a device opens
    // the app's one database; a new test's application has a new one.
    java.lang.reflect.Field helper =
        kudo.mobile.app.prefs.KudoDatabaseHelper.class.getDeclaredField("instance");
    helper.setAccessible(true);
    helper.set(null, null);
    host = new AppHost().start();
    // The order lists call the ORDERCORE module, the train schedules the TRAIN one and the home
    // page the ECOMMERCE one: they go to the same stand-in as the app.
    SharedPreferences servers =
        context.getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE);
    String app = servers.getString("app", null);
    servers.edit().putString("ordercore", app).putString("train", app).putString("ecommerce", app)
        .commit();
    agent = host.backend.state.findAgent("081234567890");
  }

  @After
  public void stop() {
    host.stop();
  }

  /** Signing in from the login screen leads to the main menu as the agent. */
  private Activity signIn() {
    host.open(new Intent(context, LoginActivity_.class));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    Activity menu = host.step("click:login_button");
    assertTrue(AppHost.describe(menu), menu instanceof MainMenuNewActivity);
    return menu;
  }

  /** The drawer header shows the agent and the balance; the Kios tab shows the category groups. */
  @Test
  public void agentSeesTheDrawerHeaderAndTheKiosCategories() {
    Activity menu = signIn();
    View decor = menu.getWindow().getDecorView();
    // Seven groups (online products, promo, top-up, bills, tickets, finance, partners); the first
    // shows its items.
    assertEquals(7, ((RecyclerView) AppHost.find(menu, "shop_list")).getAdapter().getItemCount());
    for (String shown : new String[] {"Produk Online", "Belanja Online", "Sembako", "Voucher"}) {
      assertNotNull(shown, AppHost.findText(decor, shown));
    }
    openDrawer(menu);
    // The agent's name and its earnings: the balance and the paid order's commission (4 × 800).
    assertNotNull(AppHost.describe(menu), AppHost.findText(decor, "Agen Toko "));
    assertNotNull(AppHost.findText(decor, "Rp253.200,00"));
  }

  /** The Kios card's "Isi Saldo", OVO not linked yet, starts linking OVO as the wallet tab does. */
  @Test
  public void kiosCardTopUpStartsLinkingOvo() {
    Activity menu = signIn();
    AppHost.find(menu, "ll_topup_container").performClick();
    AppHost.idle();
    assertTrue(AppHost.describe(host.current()), host.current() instanceof OvoOtpInformationActivity);
  }

  /**
   * A guest's Kios card "Masuk sebagai Agen" opens the login. Back on the Kios tab with OVO not
   * linked, the agent's card says its OVO balance is not there; after the agent logs out, the
   * guest's card shows "Masuk sebagai Agen" again.
   */
  @Test
  public void guestCardSignInOpensTheLogin() {
    host.launch();
    for (int page = 0; page < 4; page++) {
      host.step("click:btn_next_kudo_tutorial_kudo_new");
    }
    Activity login = host.step("click:\"Masuk sebagai Agen\"");
    assertTrue(AppHost.describe(login), login instanceof LoginActivity_);
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    Activity menu = host.step("click:login_button");
    tap(menu, "Belanja Online");
    host.step("back");
    assertNotNull(AppHost.describe(menu),
        AppHost.findText(menu.getWindow().getDecorView(), "Saldo OVO belum tersedia"));
    tap(openDrawer(menu), "Pengaturan");
    host.step("click:tv_logout");
    Activity guest = host.step("click:\"Keluar\"");
    View enter = guest.findViewById(R.id.btn_enter_as_agent);
    assertTrue(AppHost.describe(guest), enter != null && enter.isShown());
  }

  /** A promo without a link shows no "Lihat promo" button on its detail. */
  @Test
  public void promoWithoutLinkShowsNoButton() {
    signIn();
    host.step("click:\"Menu navigasi\"");
    host.step("click:titletext"); // the drawer's "Promo": the newsfeed's promos
    Activity detail = host.step("click:\"Promo pulsa akhir pekan\"");
    assertFalse(AppHost.describe(detail), AppHost.find(detail, "detail_newsfeed_btn_bottom").isShown());
  }

  /** "Bayar" waits for a bank; a bank that the stand-in refuses says why on the bank choice. */
  @Test
  public void refusedBankPaymentSaysWhy() throws Exception {
    openActiveOrders();
    host.step("click:\"Pulsa Telkomsel 50.000\"");
    host.step("click:payment_method_card");
    host.step("click:\"Transfer Bank\"");
    Activity banks = host.step("click:action_button");
    assertFalse(AppHost.describe(banks), AppHost.find(banks, "btn_pay").isEnabled());
    host.step("click:\"BRI\"");
    // BRI goes into maintenance after the list was loaded.
    java.lang.reflect.Field field =
        Class.forName("kudo.mobile.backend.MainMenuRoutes").getDeclaredField("BANKS");
    field.setAccessible(true);
    Object[] bri = ((Object[][]) field.get(null))[3];
    bri[2] = 1;
    try {
      Activity after = host.step("click:btn_pay");
      assertNotNull(AppHost.describe(after), AppHost.findText(
          AppHost.openDialogs().get(0).getWindow().getDecorView(), "Bank sedang tidak dapat dipilih"));
    } finally {
      bri[2] = 0;
    }
  }

  /** The Kios ticket item opens the shop menu's ticket page, whose products open their forms. */
  @Test
  public void kiosTicketItemOpensTheTicketPage() {
    Activity menu = signIn();
    ((RecyclerView) AppHost.find(menu, "shop_list")).scrollToPosition(4);
    AppHost.idle();
    AppCompatActivity page = (AppCompatActivity) tap(menu, "Pesawat & Kereta");
    assertTrue(AppHost.describe(page), page instanceof ShopMenuActivity_);
    assertEquals("Tiket", page.getSupportActionBar().getTitle().toString());
    AdapterView<?> grid = (AdapterView<?>) AppHost.find(page, "fragment_tiket_gridview");
    assertEquals(3, grid.getAdapter().getCount());
  }

  /** The Kios driver sign-up item opens the driver onboarding menu. */
  @Test
  public void kiosDriverItemOpensTheDriverOnboarding() {
    Activity menu = signIn();
    RecyclerView list = (RecyclerView) AppHost.find(menu, "shop_list");
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    AppHost.idle();
    Activity page = tap(menu, "Pendaftaran Pengemudi");
    assertTrue(AppHost.describe(page), page instanceof GrabMenuOnboardingActivity_);
  }

  /** The finance group's OVO voucher item (type 18) opens the OVO voucher tutorial. */
  @Test
  public void kiosOvoVoucherItemOpensTheVoucherTutorial() {
    Activity menu = signIn();
    ((RecyclerView) AppHost.find(menu, "shop_list")).scrollToPosition(5);
    AppHost.idle();
    Activity page = tap(menu, "Voucher OVO");
    assertTrue(AppHost.describe(page), page instanceof TuvaTutorialActivity);
  }

  /** The drawer's "Transaksi Aktif" lists the agent's unpaid orders under the list's title. */
  @Test
  public void drawerOpensTheActiveOrders() {
    AppCompatActivity list = (AppCompatActivity) openActiveOrders();
    assertEquals("Transaksi Aktif", list.getSupportActionBar().getTitle().toString());
    assertEquals(2, ((RecyclerView) AppHost.find(list, "recycler_view")).getAdapter().getItemCount());
    assertNotNull(AppHost.findText(list.getWindow().getDecorView(), "No. Pesanan KD1001"));
  }

  /** "Hapus" on an unpaid order deletes it: it leaves the list and the agent's orders. */
  @Test
  public void deletedUnpaidOrderLeavesTheList() {
    Activity list = openActiveOrders();
    host.step("click:order_secondary_button#2");
    host.step("click:\"Hapus\"");
    assertEquals(AppHost.describe(list), 1,
        ((RecyclerView) AppHost.find(list, "recycler_view")).getAdapter().getItemCount());
    assertEquals(2, agent.orders.size());
  }

  /** An unpaid order, paid with the balance after the PIN, is processed. */
  @Test
  public void unpaidOrderIsPaidWithTheBalance() {
    Activity done = payFirstOrder("123456");
    assertTrue(AppHost.describe(done), done instanceof ProcessedTransactionActivity_);
    assertEquals(250000 - 182500, agent.balance);
    assertEquals(6, agent.orders.get(0).get("status_trx"));
  }

  /** A wrong PIN is refused: the order stays unpaid and the detail says the payment failed. */
  @Test
  public void wrongPinLeavesTheOrderUnpaid() {
    Activity detail = payFirstOrder("111111");
    assertTrue(AppHost.describe(detail), detail instanceof ActiveTransactionDetailActivity_);
    assertNotNull(AppHost.describe(detail), AppHost.findText(
        AppHost.openDialogs().get(0).getWindow().getDecorView(),
        detail.getString(R.string.payment_failed_message)));
    assertEquals(250000, agent.balance);
  }

  /**
   * Confirming "Buat PIN", which the order's OVO payment asks for when OVO has no PIN yet, with
   * location on asks for the location that the PIN's OTP request carries.
   */
  @Test
  public void createPinAsksForTheLocation() {
    openActiveOrders();
    Activity detail = host.step("click:order_primary_button");
    assertTrue(AppHost.describe(detail), detail instanceof ActiveTransactionDetailActivity_);
    Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    ((ActiveTransactionDetailActivity_) detail).showRetry();
    AppHost.idle();
    host.step("click:\"Buat PIN\"#2");
    String[] asked = Shadows.shadowOf(detail).getLastRequestedPermission().requestedPermissions;
    assertTrue(Arrays.toString(asked),
        Arrays.asList(asked).contains("android.permission.ACCESS_FINE_LOCATION"));
  }

  /**
   * The commission history lists each paid order's commission, its items' times their quantities;
   * the total and the day's header count paid orders only (the drawer's earnings do the same).
   */
  @Test
  public void commissionHistoryListsEachOrdersCommission() {
    signIn();
    agent.orders.get(1).put("status_trx", 6); // the pulsa order paid as well; KD1001 still unpaid
    Activity history = host.open(new Intent(context,
        kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivity_.class));
    host.step("scroll:rv_list_history");
    View decor = history.getWindow().getDecorView();
    assertEquals(AppHost.describe(history), "Rp4.700,00", text(history, "tv_commission_history_total"));
    assertEquals("Rp4.700,00", text(history, "tv_header_deposit"));
    assertNotNull(AppHost.describe(history), AppHost.findText(decor, "+Rp3.200"));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  /** The history lists every order; a processed one opens its detail, whose delivery is tracked. */
  @Test
  public void historyOpensAProcessedOrderAndItsDelivery() {
    signIn();
    Activity history = host.open(new Intent(context, TransactionHistoryActivity_.class));
    RecyclerView rows = (RecyclerView) AppHost.find(history, "rv_list_history");
    assertEquals(AppHost.describe(history), 3, rows.getAdapter().getItemCount());
    rows.scrollToPosition(2);
    AppHost.idle();
    View row = AppHost.findText(history.getWindow().getDecorView(), "Gula Pasir 1 kg");
    while (row.findViewById(R.id.order_primary_button) == null) {
      row = (View) row.getParent();
    }
    row.findViewById(R.id.order_primary_button).performClick();
    AppHost.idle();
    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof ProcessedTransactionDetailActivity_);
    Activity tracking = host.open(new Intent(context, DeliveryTrackingActivity.class)
        .putExtra("vendor_id", 3).putExtra("order_id", 1003)
        .putExtra("accessed_from_track_button", true));
    View decor = tracking.getWindow().getDecorView();
    assertNotNull(AppHost.describe(tracking), AppHost.findText(decor, "JNE REG"));
    assertNotNull(AppHost.findText(decor, "Paket dalam perjalanan ke kota tujuan"));
    // The last event is on the orders' clock: the paid order's own time, not a fixed hour.
    String ordered = String.valueOf(agent.orders.get(2).get("created_at")).substring(11, 16);
    assertTrue(AppHost.describe(tracking), text(tracking, "tv_tracking_time").endsWith(", " + ordered));
  }

  /** The history's second button reads "Pesan Ulang" and puts the order's items in the cart again. */
  @Test
  public void historyReordersAnOrdersItems() {
    signIn();
    Activity history = host.open(new Intent(context, TransactionHistoryActivity_.class));
    ((RecyclerView) AppHost.find(history, "rv_list_history")).scrollToPosition(2);
    AppHost.idle();
    View row = AppHost.findText(history.getWindow().getDecorView(), "Gula Pasir 1 kg");
    while (row.findViewById(R.id.order_secondary_button) == null) {
      row = (View) row.getParent();
    }
    TextView reorder = row.findViewById(R.id.order_secondary_button);
    assertEquals("Pesan Ulang", reorder.getText().toString());
    reorder.performClick();
    AppHost.idle();
    // KD1003 holds four of the sugar: the cart has them again.
    kudo.mobile.app.entity.onlineshop.CartItem sugar =
        kudo.mobile.app.util.CartUtil.getCartItems().get(0);
    assertEquals(AppHost.describe(history), "Gula Pasir 1 kg x4",
        sugar.getItemName() + " x" + sugar.getQuantity());
    // The pulsa order KD1002 (the first row shown) has no catalogue item: the refusal shows the
    // backend's code and message.
    host.step("click:\"OK\"");
    host.step("click:order_secondary_button#1");
    assertNotNull(AppHost.describe(history), AppHost.findText(
        AppHost.openDialogs().get(0).getWindow().getDecorView(), "(404) Produk tidak ditemukan"));
  }

  /** The balance history lists the agent's top-ups and payments, newest first. */
  @Test
  public void balanceHistoryListsTheMovements() {
    signIn();
    Activity fund = host.open(FundHistoryActivity_.intentBuilder(context).get());
    RecyclerView rows = (RecyclerView) AppHost.find(fund, "rv_list_history");
    assertEquals(AppHost.describe(fund), 3, rows.getAdapter().getItemCount());
    assertNotNull(AppHost.findText(fund.getWindow().getDecorView(), "+Rp120.000"));
    // The paid order's payment is on the orders' clock (Jakarta time), not before the order.
    String paid = String.valueOf(agent.balanceMovements.get(2).get("date"));
    assertTrue(paid, paid.compareTo(String.valueOf(agent.orders.get(2).get("created_at"))) >= 0);
  }

  /** Drawer rows open their screens; the first-run prompts on the return go by a tap each, once. */
  @Test
  public void drawerOpensCustomersAndReferral() throws Exception {
    signIn();
    host.step("click:\"Menu navigasi\"");
    assertTrue(host.step("click:\"Pelanggan Saya\"") instanceof CustomerListActivity_);
    host.step("back");
    // The drawer's, the notification tab's and the wallet tab's prompts, then the drawer.
    for (int tap = 0; tap < 4; tap++) {
      host.step("click:\"Menu navigasi\"");
    }
    Activity referral = host.step("click:\"Ajak Agen\"");
    assertTrue(AppHost.describe(referral), referral instanceof ReferralAgentActivity_);
    // The share asks for storage, which the manifest declares, and "Facebook" opens the SDK's page.
    assertTrue(java.util.Arrays.asList(context.getPackageManager().getPackageInfo(
        context.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
        .requestedPermissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
    host.step("click:iv_facebook");
    Activity share = host.step("allow");
    assertTrue(AppHost.describe(share), share instanceof com.facebook.FacebookActivity);
  }

  /** A train search first takes a booking token from the stand-in. */
  @Test
  public void trainScheduleSearchTakesABookingToken() {
    host.open(trainSearch("GMR", "BD"));
    assertEquals(1, host.backend.state.trainTokens.size());
  }

  /**
   * A cart item that needs delivery goes through checkout from the cart: the buyer's phone (no
   * saved address yet) and name, the address form filled from the shipping regions and sent, a
   * courier chosen, and the order placed waiting for payment.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void checkoutSendsTheAddressAndPlacesTheOrder() {
    signIn();
    // The catalogue's item sent to an address.
    Map<String, Object> product = host.backend.state.products.stream()
        .filter(item -> Boolean.TRUE.equals(item.get("require_address"))).findFirst().get();
    host.open(new Intent(context, OnlineProductDetailActivity_.class).putExtra("onlineShop",
        Parcels.wrap(new Gson().fromJson(new Gson().toJson(product), OnlineShopItem.class)))
        .putExtra("wholesaleState", false));
    AppHost.idle();
    host.step("click:product_detail_btn_buy");
    host.step("scroll:shopping_cart_rv_items");
    Activity checkout = host.step("click:summary_checkout_button");
    assertTrue(AppHost.describe(checkout), checkout instanceof CheckoutActivity_);
    host.step("type:phone_field=081311112222");
    host.step("click:customer_detail_button");
    host.step("type:name_field=Budi Santoso");
    host.step("click:customer_detail_button");
    host.step("type:address_field=Jl. Cikini Raya 12");
    Spinner provinces = (Spinner) AppHost.find(checkout, "province_spinner");
    assertEquals(AppHost.describe(checkout), "DKI Jakarta", provinces.getSelectedItem().toString());
    pick(checkout, "city_spinner", "Jakarta Pusat");
    pick(checkout, "district_spinner", "Menteng");
    pick(checkout, "kelurahan_spinner", "Gondangdia");
    host.step("click:shipping_form_button");
    TextView address = (TextView) AppHost.find(checkout, "address_value_text");
    assertTrue(AppHost.describe(checkout), address.getText().toString().contains("Menteng"));
    // The couriers come after the address is saved: a moment more, as a user waits for them.
    AppHost.idle();
    pick(checkout, "shipping_option_spinner", "J&T");
    host.step("click:shipping_form_button");
    int before = agent.orders.size();
    Activity next = host.step("click:shipping_option_button");
    assertEquals(AppHost.describe(next), before + 1, agent.orders.size());
    Map<String, Object> order = agent.orders.get(before);
    assertTrue(AppHost.describe(next), next instanceof PaymentOptionActivity_);
    assertEquals(1, order.get("status_trx"));
    assertEquals("081311112222", ((Map<?, ?>) order.get("customer")).get("hp"));
    // The order's customer (the order lists' row) is the buyer of the address, not the agent.
    assertEquals("Budi Santoso", ((Map<?, ?>) order.get("customer")).get("name"));
    assertEquals(8000.0, ((Number) order.get("shipping_charges")).doubleValue(), 0);
    // The order's time and its payment deadline two hours on are of one zone.
    assertEquals(java.time.LocalDateTime.parse(((String) order.get("created_at")).replace(' ', 'T'))
        .plusHours(2).toString(), java.time.LocalDateTime.parse(
        ((String) order.get("payment_time_limit")).replace(' ', 'T')).toString());
    // A bank transfer opens its virtual account; the order's detail keeps the buyer's address.
    host.step("click:\"Mandiri\"");
    Activity va = host.step("click:btn_pay");
    assertTrue(AppHost.describe(va), va instanceof PaymentOptionCheckoutActivity_);
    Activity detail = host.step("click:payment_detail_button");
    assertEquals(AppHost.describe(detail), "Budi Santoso",
        ((TextView) AppHost.find(detail, "shipping_recipient")).getText().toString());
  }

  /** Chooses the spinner's entry that starts with the text, as a finger does in its list. */
  private static void pick(Activity activity, String spinner, String text) {
    Spinner view = (Spinner) AppHost.find(activity, spinner);
    for (int i = 0; i < view.getAdapter().getCount(); i++) {
      if (String.valueOf(view.getAdapter().getItem(i)).startsWith(text)) {
        view.setSelection(i);
        AppHost.idle();
        return;
      }
    }
    throw new AssertionError(spinner + " has no " + text + ": " + AppHost.describe(activity));
  }

  /** The checkout's address list shows each saved address; tapping one returns it to checkout. */
  @Test
  public void addressListReturnsTheTappedAddress() {
    List<ShippingAddress> addresses = new ArrayList<>();
    addresses.add(address(1, "Budi Santoso", "081211112222"));
    addresses.add(address(2, "Sari Dewi", "081233334444"));
    Activity activity = host.open(CheckoutAddressListActivity_.builder(context)
        .setAddressExtra(Parcels.wrap(addresses)).get());
    View row = AppHost.findText(activity.findViewById(android.R.id.content), "Sari Dewi");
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

  private static Activity openDrawer(Activity menu) {
    View root = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
    ((DrawerLayout) root).openDrawer(GravityCompat.START, false);
    AppHost.idle();
    return menu;
  }

  private Activity openActiveOrders() {
    return tap(openDrawer(signIn()), "Transaksi Aktif");
  }

  /** From the active orders: the first order's detail, its payment method, the balance, the PIN. */
  private Activity payFirstOrder(String pin) {
    openActiveOrders();
    host.step("click:order_primary_button");
    host.step("click:payment_method_card");
    host.step("click:payment_option_row");
    host.step("click:action_button");
    Activity screen = null;
    for (char digit : pin.toCharArray()) {
      screen = host.step("click:\"" + digit + "\"");
    }
    return screen;
  }

  /** Taps the view showing this text (its first clickable ancestor), as a finger does. */
  private Activity tap(Activity activity, String text) {
    View view = AppHost.findText(activity.getWindow().getDecorView(), text);
    assertNotNull(AppHost.describe(activity), view);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    AppHost.idle();
    return host.current();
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
}
