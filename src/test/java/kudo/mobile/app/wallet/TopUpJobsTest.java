package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;
import kudo.mobile.app.balancetopup.BalanceTopUpInProcessActivity_;
import kudo.mobile.app.balancetopup.ManualTransferActivity_;
import kudo.mobile.app.balancetopup.PendingManualTransferActivity_;
import kudo.mobile.app.balancetopup.detail.BalanceTopUpDetailActivity_;
import kudo.mobile.app.balancetopup.fif.FifTransactionProcessedDetailActivity_;
import kudo.mobile.app.balancetopup.fif.detail.FifLoanInfoDetailActivity_;
import kudo.mobile.app.balancetopup.nearbyoutlet.NearbyOutletBalanceTopUpActivity_;
import kudo.mobile.app.balancetopup.nearbyoutlet.detail.NearbyOutletBalanceTopUpDetailActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The balance top-up jobs, from the top-up menu the signed-in agent opens on the wallet tab: a
 * manual transfer to a bank with its proof, and a loan from the partner (FIF). The screens that no
 * menu entry of the stand-in reaches (a bank's options, the outlet pages, the pending manual
 * transfer) are opened with what the screen before them passes on.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  private static Intent intent(Class<? extends Activity> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen);
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  @Test
  public void bankTopUpSendsTheTransferProofAndWaitsForItsCheck() {
    Activity topUp = openTopUp();
    WalletTestSupport.tap(topUp, "Bank BCA");
    Activity transfer = host.current();
    assertEquals(ManualTransferActivity_.class, transfer.getClass());
    Spinner banks = (Spinner) WalletTestSupport.firstOf(transfer, Spinner.class);
    assertEquals(5, banks.getAdapter().getCount());
    steps("click:spinner_destination_bank;click:\"Bank BRI\";type:et_sender_name=Siti Aminah;"
        + "type:et_amount_transfer=150000;click:ll_manual_confirm");
    // Sent without the proof: the form asks for it.
    assertTrue(WalletTestSupport.dialogText().contains("Pilih bukti transfer terlebih dahulu"));
    steps("click:\"OK\";click:\"Bukti Transfer\";allow;photo;click:ll_manual_confirm");
    Activity sent = host.current();
    assertEquals(AppHost.describe(sent), BalanceTopUpInProcessActivity_.class, sent.getClass());
    assertEquals("Rp150.000,00", text(sent, "tv_topup_detail_total_amount"));
    assertEquals("Bank BRI", text(sent, "tv_info_bank_value"));
    // Kept: back on the top-up menu, the transfer being checked opens again.
    Activity kept = host.step("back");
    assertEquals(AppHost.describe(kept), BalanceTopUpInProcessActivity_.class, kept.getClass());
    assertEquals("Rp150.000,00", text(kept, "tv_topup_detail_total_amount"));
  }

  /** A transfer being checked with an admin fee: the folded total is the amount plus the fee. */
  @Test
  public void transferBeingCheckedTotalsTheAmountAndTheFee() {
    TopUpDetailType3.Page3 page = new Gson().fromJson("{\"top_up_detail\":{\"title\":"
        + "\"Transfer sedang diperiksa\",\"payment_detail\":{\"description\":\"Rincian\","
        + "\"title1\":\"Jumlah Transfer\",\"title2\":\"Biaya Admin\",\"title3\":\"Total\"}},"
        + "\"top_up_information\":{\"title\":\"Rekening Tujuan\",\"detail\":{\"title1\":\"Bank\","
        + "\"title2\":\"No. Rekening\",\"title3\":\"Atas Nama\"}},"
        + "\"transfer_invoice\":{\"title\":\"Bukti Transfer\"}}", TopUpDetailType3.Page3.class);
    TransferMeta meta = new Gson().fromJson("{\"amount\":\"150000\",\"admin_fee\":\"2500\","
        + "\"total_amount\":\"152500\",\"company_rek_name\":\"PT Kudo Teknologi Indonesia\","
        + "\"company_rek_no\":\"7770002\",\"img_url\":\"\"}", TransferMeta.class);
    meta.setBankName("Bank BRI");
    Activity sent = host.open(intent(BalanceTopUpInProcessActivity_.class)
        .putExtra("pageExtra", Parcels.wrap(page)).putExtra("transferMetaExtra", Parcels.wrap(meta)));
    assertEquals("Rp152.500,00", text(sent, "tv_topup_detail_total_amount"));
  }

  @Test
  public void bankDetailOpensForTheChosenBank() {
    Bank bank = new Gson().fromJson("{\"bank_group_id\":14,\"bank_id\":14,"
        + "\"display_name\":\"Bank BCA\",\"maintenance\":false,\"description\":\"Transfer\","
        + "\"options\":[{\"bank_id\":141,\"display_name\":\"Transfer ATM\",\"description\":\"ATM\"},"
        + "{\"bank_id\":142,\"display_name\":\"Tambah Saldo Manual\",\"description\":\"Manual\"}]}",
        Bank.class);
    Activity detail = host.open(intent(BalanceTopUpDetailActivity_.class)
        .putExtra("bankExtra", Parcels.wrap(bank)));
    assertTrue(AppHost.find(detail, "\"Bank BCA\"").isShown());
    // The options are listed when Leanplum's variables arrive (never here: the app doesn't start
    // Leanplum), so only the list they go in is checked.
    assertTrue(AppHost.find(detail, "balancedetail_topup_rv_list").isShown());
  }

  /** A bank's option whose detail is a manual transfer (ui_type 4): the screen stays up. */
  @Test
  public void bankOptionWithAManualTransferDetailKeepsTheScreen() {
    openTopUp();
    Bank bank = new Gson().fromJson("{\"bank_group_id\":14,\"bank_id\":14,"
        + "\"display_name\":\"Bank BCA\",\"options\":[{\"bank_group_id\":14,\"bank_id\":14,"
        + "\"display_name\":\"Transfer Manual\","
        + "\"used_url\":{\"detail_top_up\":\"cashier/top-up/detail\"}}]}", Bank.class);
    Activity detail = host.open(intent(BalanceTopUpDetailActivity_.class)
        .putExtra("bankExtra", Parcels.wrap(bank)));
    // The row's header has no size in this layout: pressed as its click does.
    assertEquals(detail, WalletTestSupport.press(host, "item_balancedetail_topup_rl"));
    assertTrue(AppHost.describe(detail), AppHost.find(detail, "\"Transfer Manual\"").isShown());
  }

  @Test
  public void pendingManualTransferShowsTheTransferToConfirm() {
    Activity pending = host.open(intent(PendingManualTransferActivity_.class)
        .putExtra("price", "Rp50.000").putExtra("bank", "PT Kudo")
        .putExtra("bankName", "Bank BCA").putExtra("accountNo", "7770001234")
        .putExtra("depositId", "D-1").putExtra("instant", false));
    assertTrue(AppHost.find(pending, "\"Lakukan Pembayaran\"").isShown());
    assertEquals("Rp50.000", text(pending, "tv_price"));
    assertEquals("7770001234", text(pending, "tv_bank_account"));
    assertEquals("Konfirmasi Manual", text(pending, "tv_transfer_method"));
  }

  /** An outlet top-up from the menu: the amount typed, then the code to pay at the cashier. */
  @Test
  public void outletTopUpGivesTheCodeToPayForTheAmountTyped() {
    WalletTestSupport.tap(openTopUp(), "Alfamart");
    Activity outlet = host.current();
    assertEquals(AppHost.describe(outlet), NearbyOutletBalanceTopUpActivity_.class, outlet.getClass());
    host.step("type:et_topup_amount=75000");
    host.step("click:ll_nearby_outlet_balance_topup_next_button");
    Activity payment = host.step("click:\"Yakin\"");
    assertEquals(AppHost.describe(payment), NearbyOutletBalanceTopUpDetailActivity_.class,
        payment.getClass());
    assertTrue(AppHost.describe(payment), AppHost.describe(payment).contains("77.500"));
  }

  /** The top-up menu as the signed-in agent opens it: wallet tab, Saldo Kudo card, Isi Saldo. */
  private Activity openTopUp() {
    WalletTestSupport.openWalletTab(host);
    Activity detail = WalletTestSupport.press(host, "deposit_card");
    WalletTestSupport.tap(detail, "Isi Saldo");
    Activity topUp = host.current();
    assertEquals(BalanceTopUpActivity_.class, topUp.getClass());
    return topUp;
  }

  private void steps(String steps) {
    for (String step : steps.split(";")) {
      host.step(step);
    }
  }

  @Test
  public void financedTopUpSendsTheLoanForm() {
    WalletTestSupport.tap(openTopUp(), "Danastra");
    Activity info = host.current();
    assertEquals(AppHost.describe(info), FifLoanInfoDetailActivity_.class, info.getClass());
    assertTrue(AppHost.find(info, "\"Danastra\"").isShown());
    String shown = AppHost.describe(info);
    assertTrue(shown, shown.contains("Pinjaman Modal") && shown.contains("Cara Mengajukan"));
    host.step("click:btn_fif_detail_body_step_list_continue");
    assertTrue(AppHost.describe(info), AppHost.describe(info).contains("Ajukan Pinjaman"));
    Activity form = host.step("click:btn_fif_detail_footer_request_loan");
    assertEquals(AppHost.describe(form), "FifLoanFilingFormActivity_", form.getClass().getSimpleName());
    steps("type:et_fif_form_filler_place_of_birth=Bandung;"
        + "type:et_fif_form_filler_date_of_birth=1990-01-10;type:et_fif_form_filler_ktp_card_address=Jl. Merdeka 1;"
        + "type:et_fif_form_filler_ktp_card_address_zip_code=40111;"
        + "type:et_fif_form_filler_living_address=Jl. Merdeka 1;type:et_fif_form_filler_living_address_zip_code=40111;"
        + "type:et_fif_form_filler_second_no_handphone=081298765432;"
        + "type:et_fif_form_filler_email_account=agen@toko.test;type:et_fif_form_filler_no_home_telephone=0221234567;"
        + "type:et_fif_form_filler_no_office_telephone=0227654321");
    steps("click:spn_fif_form_filler_marital_status;click:\"Menikah\";"
        + "click:spn_fif_form_filler_number_of_dependants;click:\"2\";"
        + "click:spn_fif_form_filler_home_ownsership_status;click:\"Milik sendiri\";"
        + "click:spn_fif_form_filler_education;click:\"SMA\";"
        + "click:spn_fif_form_filler_occupation;click:\"Wiraswasta\";"
        + "click:spn_fif_form_filler_term_of_payment;click:\"12 bulan\"");
    // The amount's format rewrites it, a second change: the installment asked for first is
    // cancelled on its way (held at the connection pool meanwhile) and says nothing.
    OkHttpClient client =
        ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "httpClient");
    synchronized (client.connectionPool()) {
      host.step("type:et_fif_form_filler_loan_value=2000000");
    }
    AppHost.idle();
    assertTrue(AppHost.describe(form), text(form, "tv_installment_monthly_value").equals("206.667")
        && !WalletTestSupport.allText(form).contains("Silakan coba lagi"));
    steps("click:btn_continue_fif_form_loan_information;"
        + "click:cb_fif_form_term_and_condition;click:btn_fif_form_submit");
    Activity result = host.current();
    assertEquals(AppHost.describe(result), FifTransactionProcessedDetailActivity_.class, result.getClass());
    assertTrue(AppHost.describe(result), AppHost.describe(result).contains("FIF-0001"));
  }

}
