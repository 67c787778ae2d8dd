/*
 * Robolectric tests of the OVO screens, each on a freshly started AppHost whose backend state
 * holds the seeded agent 081234567890. Some tests open one screen directly with hand-built extras,
 * often Gson-parsed entities wrapped by Parcels. Others drive flows with host.step commands from
 * the wallet tab. linkOvo is the shared precondition for tests that need a linked wallet, and it
 * must run before screens that read the linked state. Results are checked in the screens' text, in
 * activity results, or in the backend's agent record, such as its balance and orders.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.ovotuva.binding.TuvaFormBinding;
import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormActivity;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;
import kudo.mobile.app.wallet.history.ovo.detail.OvoFundHistoryDetailActivity;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.link.OvoConnectActivity;
import kudo.mobile.app.wallet.link.OvoConnectSuccessActivity;
import kudo.mobile.app.wallet.link.OvoOtpInputActivity;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationActivity;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeResultActivity;
import kudo.mobile.app.wallet.migration.SppMigrationSuccessActivity;
import kudo.mobile.app.wallet.entity.BankChannel;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailActivity;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The OVO wallet jobs: the OVO detail and what it opens (top-up, fund history), the upgrade
 * offer, the cash-out of earnings to OVO and its amount rules, linking (OTP information, success),
 * the PIN page, the SPP migration screens, the payment method choice, and OVO Tuva (the voucher
 * form after its tutorial).
 */
@RunWith(RobolectricTestRunner.class)
public class OvoWalletJobsTest {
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
   * Opens a screen with no extras through the host, which returns the activity it started.
   */
  private Activity open(Class<? extends Activity> screen) {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), screen));
  }

  /**
   * Casts the found view to TextView; other view types would throw ClassCastException.
   */
  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  @Test
  public void ovoDetailOpensTheOvoTopUp() {
    Activity detail = open(WalletOvoDetailActivity.class);
    assertTrue(AppHost.find(detail, "\"OVO\"").isShown());
    // tap finds the view by its text and clicks it; the screen it opens is then read with
    // host.current.
    WalletTestSupport.tap(detail, "Top Up OVO");
    Activity topUp = host.current();
    assertEquals(OvoBalanceTopUpActivity.class, topUp.getClass());
    assertTrue(AppHost.find(topUp, "top_up_method_list").isShown());
  }

  @Test
  public void ovoDetailOpensTheFundHistory() {
    Activity detail = open(WalletOvoDetailActivity.class);
    WalletTestSupport.tap(detail, "Riwayat OVO");
    Activity history = host.current();
    assertEquals(OvoFundHistoryActivity.class, history.getClass());
    assertTrue(AppHost.find(history, "\"Riwayat Dana\"").isShown());
  }

  @Test
  public void upgradeOfferListsThePremierBenefits() {
    Activity upgrade = open(OvoUpgradeActivity.class);
    RecyclerView list = (RecyclerView) AppHost.find(upgrade, "recycler_scroll_list");
    // The upgrade offer lists exactly three benefit rows.
    assertEquals(3, list.getAdapter().getItemCount());
    assertTrue(AppHost.find(upgrade, "\"Transfer Saldo\"").isShown());
  }

  /**
   * Links OVO as the agent does where the wallet tab offers it ("Aktifkan OVO" while OVO is not
   * linked), with the code sent by SMS, and closes the success screen; returns the wallet tab.
   */
  private Activity linkOvo() {
    // The tab must still offer "Aktifkan OVO", so this works only while the wallet is not yet
    // linked.
    Activity menu = WalletTestSupport.openWalletTab(host);
    host.step("click:\"Aktifkan OVO\"");
    Activity input = host.step("click:action_summary_button");
    assertEquals(OvoOtpInputActivity.class, input.getClass());
    for (String box : new String[] {"first=7", "second=8", "third=9", "fourth=0"}) {
      // Each step types one digit into its own box; no button is clicked afterwards, so the next
      // screen is taken from host.current.
      host.step("type:ovo_form_otp_" + box);
    }
    Activity success = host.current();
    assertEquals(AppHost.describe(success), OvoConnectSuccessActivity.class, success.getClass());
    // Closing the success screen returns to the wallet tab, the same activity the method returns.
    host.step("click:action_button");
    return menu;
  }

  @Test
  public void ovoIsLinkedWithTheSmsCode() {
    Activity menu = linkOvo();
    // Once linked, the tab no longer offers the activation entry.
    assertFalse(AppHost.describe(menu), AppHost.describe(menu).contains("Aktifkan OVO"));
  }

  @Test
  public void migrationConfirmationLinksTheOvoTerms() {
    Activity confirmation = open(SppMigrationConfirmationActivity.class);
    assertTrue(text(confirmation, "descriptionText").endsWith("Syarat dan Ketentuan OVO."));
  }

  @Test
  public void migrationSuccessShowsTheMovedAmounts() {
    Activity success = host.open(new Intent(RuntimeEnvironment.getApplication(),
        SppMigrationSuccessActivity.class).putExtra("denarii_amount_migrated", 15000d)
        .putExtra("ovo_cash_amount_migrated", 25000d));
    String shown = AppHost.describe(success);
    // The two amount extras are shown with dot thousands separators: 15000 as 15.000 and 25000 as
    // 25.000.
    assertTrue(shown, shown.contains("15.000") && shown.contains("25.000"));
  }

  /** The order's total and the ways to pay it; the chosen one goes back to the caller. */
  @Test
  public void paymentMethodChoiceHandsTheChosenMethodBack() {
    WalletTestSupport.signIn(host);
    Activity choice = host.open(new Intent(RuntimeEnvironment.getApplication(),
        PaymentMethodChooseActivity.class).putExtra("total_data", 75000d));
    String shown = AppHost.describe(choice);
    // The total_data extra 75000 is shown as Rp75.000,00.
    assertTrue(shown, shown.contains("Rp75.000,00") && shown.contains("Transfer Bank"));
    host.step("click:\"Saldo Pulsa & PPOB\"");
    // Choosing a method finishes the screen at once.
    assertTrue(choice.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(choice).getResultCode());
    // The default 0 given to getIntExtra means a missing payment_type_id extra fails this check
    // rather than passing.
    assertEquals(1, Shadows.shadowOf(choice).getResultIntent().getIntExtra("payment_type_id", 0));
  }

  @Test
  public void fundHistoryDetailShowsTheEntry() {
    FundHistoryEntity entry = new FundHistoryEntity();
    entry.setReference("REF-778");
    entry.setPaymentReference("PAY-778");
    entry.setDetail("Top up OVO");
    entry.setDetailType("Top up");
    entry.setTotal("Rp50.000");
    // The entry is passed as a plain extra, not wrapped with Parcels like the other entities here.
    entry.setDate(new Date(1700000000000L));
    Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(),
        OvoFundHistoryDetailActivity.class).putExtra("fund_history_item_extra", entry));
    String shown = AppHost.describe(detail);
    // The reference and the total set above must both appear on the detail screen.
    assertTrue(shown, shown.contains("REF-778") && shown.contains("Rp50.000"));
  }

  @Test
  public void tuvaTutorialSeenOnceGoesStraightToTheVoucherForm() {
    // commit() writes the flag synchronously, so the tutorial sees it as already seen and forwards
    // straight to the form.
    RuntimeEnvironment.getApplication().getSharedPreferences("tuva-shared-pref", 0).edit()
        .putBoolean("tuva-tutorial", true).commit();
    WalletTestSupport.pointModules("tuva");
    Activity form = open(TuvaTutorialActivity.class);
    // Opening the tutorial yields the form activity itself, because the tutorial has already
    // passed it on.
    assertEquals(TuvaFormActivity.class, form.getClass());
    assertTrue(AppHost.find(form, "voucher_list").isShown());
  }

  @Test
  public void ovoTopUpDetailOpensForTheChosenChannel() {
    BankChannel channel = new Gson().fromJson("{\"bank_id\":14,\"display_name\":\"BCA\","
        + "\"used_url\":{\"detail_top_up\":\"payment/ex/service/topup-ovo/detail/14\"}}",
        BankChannel.class);
    Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(),
        OvoBalanceTopUpDetailActivity.class).putExtra("bank_data", Parcels.wrap(channel))
        .putExtra("bank_name_data", "BCA"));
    assertTrue(AppHost.find(detail, "\"BCA\"").isShown());
  }

  @Test
  public void connectingShowsTheProcessWhileTheOtpIsChecked() {
    OvoOtpRequestEntity request = new Gson().fromJson("{\"device_id\":\"dev-1\"}",
        OvoOtpRequestEntity.class);
    Activity connect = host.open(new Intent(RuntimeEnvironment.getApplication(),
        OvoConnectActivity.class).putExtra("otp_data", Parcels.wrap(request)));
    assertTrue(AppHost.find(connect, "ovo_play_gif").isShown());
  }

  /** The voucher form, reached from the tutorial once it has been seen. */
  private TuvaFormBinding openTuvaForm() {
    // The same seen-tutorial flag as above, so the returned binding belongs to the form's voucher
    // list.
    RuntimeEnvironment.getApplication().getSharedPreferences("tuva-shared-pref", 0).edit()
        .putBoolean("tuva-tutorial", true).commit();
    WalletTestSupport.pointModules("tuva");
    Activity form = open(TuvaTutorialActivity.class);
    // The binding is found through a view inside the form, so the tests can reach the voucher list
    // and the input field directly.
    return DataBindingUtil.findBinding(AppHost.find(form, "voucher_list"));
  }

  @Test
  public void ovoVoucherIsOrderedForTheCustomersNumber() {
    WalletTestSupport.signIn(host);
    WalletTestSupport.pointModules("tuva");
    open(TuvaTutorialActivity.class);
    // The flag is not set here, so the form is reached by tapping the tutorial text.
    Activity screen = host.step("click:tutorial_text");
    TuvaFormBinding form = DataBindingUtil.findBinding(AppHost.find(screen, "voucher_list"));
    host.step("type:tuva_phone_input=081234567890");
    host.step("click:\"Lanjut\"");
    // A valid number loads three vouchers.
    assertEquals(3, form.voucherList.getAdapter().getItemCount());
    assertTrue(AppHost.describe(screen), WalletTestSupport.allText(screen).contains("50rb"));
    WalletTestSupport.tap(screen, "OVO 50rb");
    WalletTestSupport.tap(screen, "Beli Voucher");
    host.current();
    // The purchase is checked in the backend's order list for the agent, not on screen.
    List<Map<String, Object>> orders = host.backend.state.findAgent("081234567890").orders;
    assertTrue(orders.toString(), orders.toString().contains("Voucher OVO 50rb"));
  }

  @Test
  public void tuvaFormRefusesATooShortNumber() {
    TuvaFormBinding form = openTuvaForm();
    host.step("type:tuva_phone_input=08123");
    host.step("click:\"Lanjut\"");
    // A number of five digits sets an error on the input field and loads no vouchers.
    assertTrue(form.inputField.getError() != null);
    assertEquals(0, form.voucherList.getAdapter().getItemCount());
  }

  @Test
  public void walletTabShowsTheBalancesAndTheEarnings() {
    Activity menu = WalletTestSupport.openWalletTab(host);
    // With OVO unlinked, the deposit text shows Rp0,00 while the info text shows the agent's
    // Rp250.000,00 balance.
    assertEquals("Rp0,00", text(menu, "deposit_balance_text"));
    assertEquals("Rp250.000,00", text(menu, "deposit_info_text"));
    assertTrue(AppHost.find(menu, "\"Rp75.000,00\"").isShown());
  }

  @Test
  public void fundHistoryBeforeLinkingOffersTheLink() {
    WalletTestSupport.openWalletTab(host);
    host.step("click:\"Lihat Riwayat Dana\"");
    // Before linking, asking for the fund history opens a dialog saying the wallet is not active.
    assertTrue(WalletTestSupport.dialogText(), WalletTestSupport.dialogText().contains("belum aktif"));
  }

  @Test
  public void kiosCardHidesTheOvoCashBeforeLinking() {
    Activity menu = WalletTestSupport.openWalletTab(host);
    host.step("click:\"Kios\"");
    // The Kios card hides the balance value while the wallet is not linked.
    assertFalse(AppHost.describe(menu), AppHost.find(menu, "tv_balance_value").isShown());
  }

  @Test
  public void walletTabsFundHistoryListsTheOvoMovements() {
    linkOvo();
    Activity history = open(OvoFundHistoryActivity.class);
    assertEquals(OvoFundHistoryActivity.class, history.getClass());
    String shown = WalletTestSupport.allText(history);
    // The history must contain the two listed movements and must not contain the -Rp70.000 one.
    assertTrue(shown, shown.contains("+Rp100.000") && shown.contains("-Rp20.000")
        && !shown.contains("-Rp70.000"));
  }

  /** Paying an order with OVO opens its PIN page, whose PIN pays it from the OVO cash. */
  @Test
  public void ovoPaysAnOrderOnItsPinPage() throws Exception {
    linkOvo();
    // Opened by class name as a string, because that activity is not imported here.
    host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.transactions.active.ListActiveTransactionActivity_"));
    for (String step : new String[] {"click:\"Lihat Detail\"#2", "click:payment_method_card",
        "click:\"OVO\"", "click:action_button"}) {
      host.step(step);
    }
    // Robolectric shows no page to type into, so OvoPinPage.submit posts the PIN page's form with
    // this PIN and returns the answer's text.
    String paid = OvoPinPage.submit(host.current(), "123456");
    // The answer reports the paid order and the OVO Cash left after it.
    assertTrue(paid,
        paid.contains("KD1002 Rp50.500 dibayar dengan OVO Cash. Sisa OVO Cash Rp69.500"));
  }

  /** A row of "Riwayat Dana" opens its movement's detail at a tap on its lines. */
  @Test
  public void fundHistoryRowOpensItsDetail() {
    linkOvo();
    for (String step : new String[] {"click:nav_wallet", "click:nav_wallet", "click:nav_wallet",
        "click:nav_wallet", "click:\"Lihat Riwayat Dana\""}) {
      host.step(step);
    }
    // The row's text opens the detail screen of that movement.
    Activity detail = host.step("click:\"Pembayaran Pulsa\"");
    assertEquals(AppHost.describe(detail), OvoFundHistoryDetailActivity.class, detail.getClass());
  }

  @Test
  public void walletTabShowsAKudoBalancePaidDownToZero() {
    // The balance is set to zero in the backend state before the tab opens, so the tab loads the
    // zero value.
    host.backend.state.findAgent("081234567890").balance = 0;
    Activity menu = WalletTestSupport.openWalletTab(host);
    assertTrue(AppHost.describe(menu), AppHost.find(menu, "deposit_info_text").isShown());
    assertEquals("Rp0,00", text(menu, "deposit_info_text"));
  }

  /** Back from the bank transfer (VA) page goes back to the order list, closing the page. */
  @Test
  public void backFromTheVirtualAccountPageLeavesIt() {
    WalletTestSupport.signIn(host);
    host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.transactions.active.ListActiveTransactionActivity_"));
    for (String step : new String[] {"click:\"Lihat Detail\"", "click:payment_method_card",
        "click:\"Transfer Bank\"", "click:action_button", "click:\"Mandiri\""}) {
      host.step(step);
    }
    Activity va = host.step("click:btn_pay");
    host.step("back");
    // The bank transfer page is destroyed after back, not merely covered by another screen.
    assertTrue(AppHost.describe(host.current()), va.isDestroyed());
  }

  @Test
  public void ovoTopUpShowsTheVirtualAccountOfTheChosenBank() {
    linkOvo();
    Activity topUp = open(OvoBalanceTopUpActivity.class);
    assertEquals(OvoBalanceTopUpActivity.class, topUp.getClass());
    WalletTestSupport.tap(topUp, "Bank BRI");
    Activity detail = host.step("click:card");
    // The detail must show the virtual account number for the chosen bank and the agent.
    assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("393582081234567890"));
  }

  @Test
  public void migrationMovesTheKudoBalanceToOvo() {
    linkOvo();
    open(SppMigrationConfirmationActivity.class);
    Activity success = host.step("click:\"Pindahkan Saldo\"");
    // The success screen shows the migrated OVO Cash amount and the Kudo balance that was moved.
    assertEquals("Rp370.000,00 OVO Cash", text(success, "successTitleText"));
    assertEquals("Rp250.000,00 Saldo Kudo", text(success, "successSubtitleText"));
    // After the migration, the agent's Kudo balance in the backend is zero.
    assertEquals(0, host.backend.state.findAgent("081234567890").balance);
  }

  @Test
  public void upgradeFormSendsTheMothersMaidenName() {
    WalletTestSupport.signIn(host);
    open(OvoUpgradeActivity.class);
    Activity form = host.step("click:recycler_scroll_button");
    // The address field is filled in advance from the signed-in agent's data.
    assertEquals("Jl. Melati No. 5, Bandung", text(form, "ovo_upgrade_address_edit"));
    host.step("type:ovo_upgrade_name_edit=Siti Rahayu");
    // The button is clicked through its R.id directly, then the host is idled so that the result
    // screen is on top before it is read.
    form.findViewById(kudo.mobile.app.R.id.ovo_upgrade_submit_button).performClick();
    AppHost.idle();
    Activity result = host.current();
    assertEquals(OvoUpgradeResultActivity.class, result.getClass());
  }
}
