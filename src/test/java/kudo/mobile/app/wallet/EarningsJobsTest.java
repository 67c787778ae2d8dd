/*
 * Robolectric tests of the earnings screens, each on a freshly started AppHost. Some tests drive
 * whole flows from the wallet tab with host.step commands ("click:", "type:id=value"). Those flows
 * end in a PIN entry, and the results are checked on the success screen or in the host's backend
 * state. Other tests open a single screen directly with hand-built extras, often an entity parsed
 * from JSON with Gson and wrapped with Parcels. The shared helper openCashOutPage must run first
 * for any test that starts from the cash-out page.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.earnings.ChangeBankAccountActivity_;
import kudo.mobile.app.wallet.earnings.EarningAddBankSuccessActivity_;
import kudo.mobile.app.wallet.earnings.EarningBankFormActivity_;
import kudo.mobile.app.wallet.earnings.EarningBankInfoActivity_;
import kudo.mobile.app.wallet.earnings.EarningCashoutActivity_;
import kudo.mobile.app.wallet.earnings.EarningCashoutSuccessActivity_;
import kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivity_;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The earnings jobs: adding the bank account earnings are cashed out to (form, bank list,
 * confirmation, success), the account's info, cashing out and its amount rules, the history and
 * changing the bank account.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsJobsTest {
  /** The agent's bank account as the stand-in's users/earning/account answers it: none saved yet. */
  private static final String NEW_ACCOUNT = "{\"account_name\":\"\",\"account_number\":\"\","
      + "\"selected_bank\":\"\",\"minimum_cashout\":10000,\"bank_list\":["
      + "{\"bank_code\":\"014\",\"bank_name\":\"Bank BCA\"},"
      + "{\"bank_code\":\"002\",\"bank_name\":\"Bank BRI\"}]}";

  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Builds an explicit intent on the Robolectric application context; each test adds the extras
   * the screen needs.
   */
  private static Intent intent(Class<? extends Activity> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen);
  }

  /**
   * Looks the view up by the id string AppHost.find takes and casts it; a view that is not a
   * TextView throws ClassCastException.
   */
  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  /**
   * Sets the text directly, then idles so that listeners reacting to the change have run before
   * anything is asserted.
   */
  private static void type(Activity activity, String id, String text) {
    ((TextView) AppHost.find(activity, id)).setText(text);
    AppHost.idle();
  }

  /**
   * Parses the JSON into the entity that the form screens receive, wrapped by Parcels, as their
   * bankAccountEntity extra.
   */
  private static BankAccountEntity account(String json) {
    return new Gson().fromJson(json, BankAccountEntity.class);
  }

  @Test
  public void bankAccountIsAddedFromTheCashOutPage() {
    openCashOutPage();
    // host.step returns the screen that is on top once the step has run, so the form can be
    // checked and reused below.
    Activity form = host.step("click:\"Tambah Rekening\"");
    assertEquals(EarningBankFormActivity_.class, form.getClass());
    Activity list = host.step("click:et_earning_bank_name");
    // This flow never passes NEW_ACCOUNT, so the four rows come from the host's backend answer,
    // not from the constant's two banks.
    assertEquals(4, ((RecyclerView) AppHost.find(list, "rv_bank_earnings")).getAdapter()
        .getItemCount());
    WalletTestSupport.tap(list, "Bank BRI");
    // Picking a bank closes the list and returns to the same form instance, whose bank field now
    // holds the chosen name.
    assertEquals(form, host.current());
    assertEquals("Bank BRI", text(form, "et_earning_bank_name"));
    host.step("type:et_earning_bank_owner=Siti Aminah");
    host.step("type:et_earning_bank_number=1234567890");
    // The retyped number matches the first one; the mismatch case is checked in
    // bankFormFlagsARetypedNumberThatDiffers.
    host.step("type:et_earning_bank_number_retype=1234567890");
    Activity confirmation = host.step("click:bt_earning_bank_next");
    assertEquals("Siti Aminah", text(confirmation, "tv_earning_bank_confirmation_account_name"));
    host.step("click:\"Simpan Rekening\"");
    Activity success = WalletTestSupport.enterPin(host);
    // The template puts "Bank" before the bank name, and the name itself starts with Bank, hence
    // "Bank Bank BRI".
    assertEquals("Penambahan Bank Bank BRI dengan No Rekening 1234567890 berhasil dilakukan",
        text(success, "tv_message_success_add_bank"));
  }

  @Test
  public void bankFormFlagsARetypedNumberThatDiffers() {
    // Opens the form directly with an account that has nothing saved, skipping the wallet tab and
    // the cash-out page.
    Activity form = host.open(intent(EarningBankFormActivity_.class)
        .putExtra("bankAccountEntity", Parcels.wrap(account(NEW_ACCOUNT))));
    host.step("type:et_earning_bank_owner=Siti Aminah");
    host.step("type:et_earning_bank_number=1234567890");
    // The retyped number differs only in its last digit (1234567890 against 1234567899), which is
    // enough to fail the comparison.
    host.step("type:et_earning_bank_number_retype=1234567899");
    AppHost.find(form, "bt_earning_bank_next").performClick();
    AppHost.idle();
    // No confirmation screen is pushed when the numbers differ, so the form stays on top.
    assertEquals(form, host.current());
    assertTrue(AppHost.find(form, "\"Nomor rekening tidak sama\"").isShown());
  }

  @Test
  public void addedBankIsConfirmedWithItsNameAndNumber() {
    Activity success = host.open(intent(EarningAddBankSuccessActivity_.class)
        .putExtra("bankName", "Bank BRI").putExtra("bankNumber", "1234567890")
        .putExtra("bankAccountName", "Siti Aminah").putExtra("bankCode", "002"));
    // Given the same bank name and number as the full flow, the message must equal the one checked
    // in bankAccountIsAddedFromTheCashOutPage.
    assertEquals("Penambahan Bank Bank BRI dengan No Rekening 1234567890 berhasil dilakukan",
        text(success, "tv_message_success_add_bank"));
  }

  @Test
  public void bankInfoOpensForTheSavedAccount() {
    Activity info = host.open(intent(EarningBankInfoActivity_.class)
        .putExtra("bankName", "Bank BCA").putExtra("bankNumber", "5550001112")
        .putExtra("bankAccountName", "Siti Aminah").putExtra("bankCode", "014")
        .putExtra("minimumCashout", 10000d));
    // The account's texts are filled when Leanplum's variables arrive (never here: the app
    // doesn't start Leanplum), so only the screen itself is checked.
    assertTrue(AppHost.find(info, "\"Data Rekening\"").isShown());
  }

  @Test
  public void newBankInfoShowsTheEarningsAccount() {
    String saved = "{\"account_name\":\"Siti Aminah\",\"account_number\":\"5550001112\","
        + "\"selected_bank\":\"014\",\"minimum_cashout\":10000,\"bank_list\":["
        + "{\"bank_code\":\"014\",\"bank_name\":\"Bank BCA\"}]}";
    // The same JSON is parsed into both entity types, so both extras describe one saved account.
    Activity info = host.open(intent(NewEarningBankInfoActivity_.class)
        .putExtra("bankName", "Bank BCA")
        .putExtra("bankAccountEntity", Parcels.wrap(account(saved)))
        .putExtra("earningBankAccountEntity",
            Parcels.wrap(new Gson().fromJson(saved, EarningBankAccountEntity.class))));
    // describe gives the screen's contents as text; it also serves as the assertion message, so a
    // failure prints what was on screen.
    String shown = AppHost.describe(info);
    assertTrue(shown, shown.contains("Siti Aminah") && shown.contains("5550001112"));
  }

  /** The wallet tab's earnings, "Tarik Dana": the page the earnings are cashed out from. */
  private void openCashOutPage() {
    WalletTestSupport.openWalletTab(host);
    Activity detail = WalletTestSupport.press(host, "activitytab_earningtab_layout_balance");
    ((RecyclerView) AppHost.find(detail, "activitytab_balancedetail_recycler_transaction"))
        .scrollToPosition(2);
    // scrollToPosition only requests a scroll; idling lets the RecyclerView lay out the row that
    // holds "Tarik Dana" before tap looks for it.
    AppHost.idle();
    WalletTestSupport.tap(detail, "Tarik Dana");
    // Callers continue from this screen, so a wrong screen fails here rather than at a later, less
    // clear step.
    assertEquals(NewEarningBankInfoActivity_.class, host.current().getClass());
  }

  @Test
  public void earningsAreCashedOutToTheBalanceWithThePin() {
    openCashOutPage();
    host.step("click:\"Tarik ke Saldo Kudo\"");
    host.step("type:et_cashout_amaount=20000");
    host.step("click:bt_cashout_next");
    host.step("click:\"Yakin\"");
    Activity success = WalletTestSupport.enterPin(host);
    assertEquals("Pencairan sebesar Rp20.000,00 sedang diproses.",
        text(success, "tv_cashout_success"));
    // The wallet tab shows Rp250.000,00 for this agent in other tests, and 250000 + 20000 cashed
    // out gives the 270000 found by phone number in the backend state.
    assertEquals(270000, host.backend.state.findAgent("081234567890").balance);
  }

  @Test
  public void cashoutAcceptsOnlyAnAmountWithinBalanceAndMinimum() {
    Activity cashout = host.open(intent(EarningCashoutActivity_.class)
        .putExtra("balance", 50000d).putExtra("minimumCashout", 10000d));
    assertEquals("Rp50.000,00", text(cashout, "tv_cashout_balance"));
    // 60000 exceeds the 50000 balance passed in the extras, so Next is disabled and the error text
    // is shown.
    host.step("type:et_cashout_amaount=60000");
    assertFalse(AppHost.find(cashout, "bt_cashout_next").isEnabled());
    assertTrue(AppHost.find(cashout, "tv_cashout_error").isShown());
    // 5000 is under the 10000 minimum, so Next stays disabled.
    host.step("type:et_cashout_amaount=5000");
    assertFalse(AppHost.find(cashout, "bt_cashout_next").isEnabled());
    // 20000 lies between the 10000 minimum and the 50000 balance, so Next is enabled.
    host.step("type:et_cashout_amaount=20000");
    assertTrue(AppHost.find(cashout, "bt_cashout_next").isEnabled());
  }

  @Test
  public void cashoutSuccessShowsTheAmountSent() {
    Activity success = host.open(intent(EarningCashoutSuccessActivity_.class)
        .putExtra("amount", 20000d).putExtra("origin", "origin_spp"));
    // The amount extra 20000 is formatted with dot thousands and a comma before two decimals:
    // Rp20.000,00.
    assertEquals("Pencairan sebesar Rp20.000,00 sedang diproses.",
        text(success, "tv_cashout_success"));
  }

  @Test
  public void earningsDetailLeadsToTheEarningsHistory() {
    WalletTestSupport.openWalletTab(host);
    Activity detail = WalletTestSupport.press(host, "activitytab_earningtab_layout_balance");
    assertEquals(WalletDetailActivity.class, detail.getClass());
    WalletTestSupport.tap(detail, "Riwayat Pendapatan");
    String shown = AppHost.describe(host.current());
    // Both seeded commission entries must be present in the history list.
    assertTrue(shown, shown.contains("Komisi Pulsa Telkomsel 50rb")
        && shown.contains("Komisi Token PLN 100rb"));
    // The rows' time is the orders' clock: the hour of the seeded orders' created_at.
    String orderTime = String.valueOf(host.backend.state.findAgent("081234567890").orders.get(0)
        .get("created_at"));
    // Only the four characters at indexes 10 to 13 of the first order's created_at text are
    // matched, so the test does not depend on the rest of the timestamp's format.
    assertTrue(shown, shown.contains(orderTime.substring(10, 14)));
  }

  @Test
  public void changeBankAccountOffersToSubmitOrCancel() {
    Activity change = host.open(intent(ChangeBankAccountActivity_.class));
    assertTrue(AppHost.find(change, "\"Ubah Rekening Bank\"").isShown());
    // Cancelling finishes the screen without submitting anything.
    host.step("click:cancel_bank_change_btn");
    assertTrue(change.isFinishing());
  }
}
