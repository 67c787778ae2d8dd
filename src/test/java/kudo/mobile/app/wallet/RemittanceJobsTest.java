/*
 * Drives the remittance screens in Robolectric, each test on a fresh AppHost that is started
 * before it and stopped after it. The agent helper writes the user mode and two pending flags into
 * shared preferences, and the router's choice of tutorial, consent, main menu or login follows
 * from those stored values. routeFrom builds the router, lets pending work run, and returns the
 * class name of the activity it started. The longer tests step through consent, the transfer form,
 * the summary dialog and payment, then check the order recorded in the host's backend state.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.remittance.databinding.RemittanceMainMenuBinding;
import kudo.mobile.app.remittance.dialog.SummaryDialogFragment;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentActivity;
import kudo.mobile.app.remittance.screen.router.RemittanceRouterActivity;
import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The remittance jobs: the router's rules (guest, first visit, consent, main menu), the tutorial,
 * the consent and the main menu fed with the product group's banks by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemittanceJobsTest {
  /**
   * Each test gets its own host, and later calls such as open, step and current act on it.
   */
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    WalletTestSupport.pointModules("remittance", "remittancerestful");
  }

  @After
  public void stop() {
    // Pairs with start(), so each test's host lasts only for that test.
    host.stop();
  }

  /** Signs the device in as an agent, as the app's user mode says, and sets the two flags. */
  private static void agent(boolean tutorialPending, boolean consentPending) {
    Context context = RuntimeEnvironment.getApplication();
    // Without userMode 1 the router sends the user to login, as routerSendsAGuestToLogin shows by
    // never calling this helper. commit() writes synchronously, so the values are stored before
    // the router reads them.
    context.getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE).edit()
        .putInt("userMode", 1).commit();
    // true means still to show: (true, true) routes to the tutorial, (false, true) to consent, and
    // (false, false) straight to the main menu.
    context.getSharedPreferences("remittance_setting", Context.MODE_PRIVATE).edit()
        .putBoolean("remittance_tutorial_flag", tutorialPending)
        .putBoolean("remittance_consent_flag", consentPending).commit();
  }

  /** Opens the router as the product menu does and returns the screen it sends the user to. */
  private static String routeFrom(Intent intent) {
    // setup() takes the router through create, start and resume, which is where it decides and
    // forwards.
    Activity router = Robolectric.buildActivity(RemittanceRouterActivity.class, intent).setup().get();
    AppHost.idle();
    // The router must have started an activity here, or next is null.
    Intent next = Shadows.shadowOf(router).getNextStartedActivity();
    // The router finishes itself after forwarding, so it does not stay under the next screen.
    assertTrue(router.isFinishing());
    return next.getComponent().getClassName();
  }

  private static Intent router(int productGroupId) {
    // Group 5 has banks in the form, while group 7 leads to the "Produk tidak ditemukan" error.
    return new Intent(RuntimeEnvironment.getApplication(), RemittanceRouterActivity.class)
        .putExtra("pageTitle", "Kirim Uang").putExtra("productGroupId", productGroupId);
  }

  @Test
  public void routerSendsAGuestToLogin() {
    // Only part of the name is checked, because the login screen's class is not imported here.
    assertTrue(routeFrom(router(5)).contains("LoginActivity"));
  }

  @Test
  public void routerShowsTheTutorialOnAnAgentsFirstVisit() {
    agent(true, true);
    assertEquals(RemittanceTutorialActivity.class.getName(), routeFrom(router(5)));
  }

  @Test
  public void routerAsksForConsentAfterTheTutorial() {
    agent(false, true);
    assertEquals(RemittanceConsentActivity.class.getName(), routeFrom(router(5)));
  }

  @Test
  public void consentOpensTheMainMenuWithTheGroupsBanks() {
    agent(false, true);
    Activity router = host.open(router(5));
    assertEquals(RemittanceConsentActivity.class, router.getClass());
    // Accepting consent replaces it with the main menu, which step returns.
    Activity menu = host.step("click:\"Saya Setuju\"");
    assertEquals("RemittanceMainMenuActivity", menu.getClass().getSimpleName());
    assertTrue(AppHost.find(menu, "\"Bank Tujuan\"").isShown());
    assertTrue(AppHost.find(menu, "\"Nomor Rekening\"").isShown());
  }

  @Test
  public void consentIsAskedOnlyOnce() {
    agent(false, true);
    host.open(router(5));
    // Accepting clears the consent flag, so routing again skips straight to the main menu.
    host.step("click:\"Saya Setuju\"");
    assertEquals("kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuActivity",
        routeFrom(router(5)));
  }

  @Test
  public void mainMenuShowsTheErrorForAnUnknownProductGroup() {
    agent(false, false);
    // An unknown group still opens the main menu, which then shows the error instead of a form.
    Activity menu = host.open(router(7));
    assertEquals("RemittanceMainMenuActivity", menu.getClass().getSimpleName());
    String shown = WalletTestSupport.allText(menu);
    assertTrue(shown, shown.contains("Produk tidak ditemukan"));
  }

  @Test
  public void verifiedAgentSendsATransferFromTheTutorial() {
    WalletTestSupport.signIn(host);
    Activity menu = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.mainmenu.feature.MainMenuNewActivity"));
    ((Navigator) RuntimeEnvironment.getApplication()).openCartWithId(menu, "Kirim Uang", 5);
    Activity tutorial = host.current();
    assertEquals(RemittanceTutorialActivity.class, tutorial.getClass());
    // The tutorial has two "Lanjut" pages and then "Selesai", which leads on to consent.
    WalletTestSupport.tap(tutorial, "Lanjut");
    WalletTestSupport.tap(tutorial, "Lanjut");
    WalletTestSupport.tap(tutorial, "Selesai");
    host.current();
    Activity form = host.step("click:\"Saya Setuju\"");
    assertTrue(AppHost.find(form, "\"Kirim Uang\"").isShown());
    RemittanceMainMenuBinding binding =
        DataBindingUtil.findBinding(AppHost.find(form, "amount_edit_text"));
    // Clicking the bank field opens a dialog with a list of banks, read below from the latest
    // dialog.
    binding.bankLayout.getEditText().performClick();
    AppHost.idle();
    ListView banks = (ListView) WalletTestSupport.firstOf(
        ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    // The first row is "Bank BCA", as the check that follows confirms.
    banks.performItemClick(banks.getChildAt(0), 0, 0);
    AppHost.idle();
    assertEquals("Bank BCA", binding.bankLayout.getEditText().getText().toString());
    binding.nameLayout.getEditText().setText("1122334455");
    // 5000 is below the Rp10.000 minimum, so submitting puts that message on accountLayout.
    binding.amountInput.setText("5000");
    binding.submitButton.performClick();
    AppHost.idle();
    assertEquals("Jumlah minimal Rp10.000,00", String.valueOf(binding.accountLayout.getError()));
    // 50000 passes the amount check, but account 1122334455 is then rejected with the error on
    // nameLayout.
    binding.amountInput.setText("50000");
    binding.noteLayout.getEditText().setText("081298765432");
    binding.submitButton.performClick();
    AppHost.idle();
    assertEquals("Nomor rekening tidak ditemukan", String.valueOf(binding.nameLayout.getError()));
    // This account resolves to "Budi Santoso", and submitting shows the summary dialog.
    binding.nameLayout.getEditText().setText("1234567890");
    binding.submitButton.performClick();
    AppHost.idle();
    View summary = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertTrue(AppHost.findText(summary, "Budi Santoso") != null);
    WalletTestSupport.tap(summary, "Lanjut");
    assertEquals("PaymentOptionActivity_", host.current().getClass().getSimpleName());
    // The newest order of agent 081234567890 holds the chosen bank as its first item.
    List<Map<String, Object>> orders = host.backend.state.findAgent("081234567890").orders;
    List<?> items = (List<?>) orders.get(orders.size() - 1).get("order_items");
    assertEquals("Bank BCA", ((Map<?, ?>) items.get(0)).get("item_name"));
    host.step("click:\"Mandiri\"");
    // The transfer's Rp50.000 and the Rp6.500 admin fee of its account check.
    Activity va = host.step("click:btn_pay");
    // 50000 + 6500 = 56500.
    assertTrue(AppHost.describe(va), AppHost.find(va, "\"Rp56.500,00\"").isShown());
  }

  /**
   * The transfer's confirmation that the fragment manager brings back after a rotation (from its
   * class and arguments) still shows its rows.
   */
  @Test
  public void restoredTransferConfirmationKeepsItsRows() {
    WalletTestSupport.signIn(host);
    Activity menu = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.mainmenu.feature.MainMenuNewActivity"));
    List<Pair<String, String>> rows = new ArrayList<>();
    rows.add(new Pair<>("Bank", "Bank Mandiri"));
    rows.add(new Pair<>("Nomor Rekening", "1234567890"));
    rows.add(new Pair<>("Nama Pemilik", "Budi Santoso"));
    rows.add(new Pair<>("Jumlah", "Rp133.400,00"));
    rows.add(new Pair<>("Pengirim", "081366554433"));
    SummaryDialogFragment shown = SummaryDialogFragment.newInstance("Konfirmasi Transfer",
        "Periksa data transfer", rows, "Lanjut", "Ubah", null);
    // Fragment.instantiate rebuilds the dialog from its class name and arguments only, so the rows
    // must travel in the arguments that newInstance sets.
    DialogFragment restored = (DialogFragment) Fragment.instantiate(menu,
        SummaryDialogFragment.class.getName(), shown.getArguments());
    restored.show(((FragmentActivity) menu).getSupportFragmentManager(), "restored");
    // Lets the show transaction commit, so getDialog() has a window to search.
    AppHost.idle();
    View root = restored.getDialog().getWindow().getDecorView();
    assertTrue(AppHost.describe(menu), AppHost.findText(root, "Budi Santoso") != null);
    assertTrue(AppHost.describe(menu), AppHost.findText(root, "Konfirmasi Transfer") != null);
  }
}
