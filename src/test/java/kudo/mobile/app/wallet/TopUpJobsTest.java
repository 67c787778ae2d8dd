package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import kudo.mobile.app.balancetopup.fif.detail.TopUpDetailType5;
import kudo.mobile.app.balancetopup.nearbyoutlet.NearbyOutletBalanceTopUpActivity_;
import kudo.mobile.app.balancetopup.nearbyoutlet.detail.NearbyOutletBalanceTopUpDetailActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The balance top-up jobs: the top-up menu (behind sign-in), a bank's top-up options, the manual
 * transfer form, the transfer in process, the pending manual transfer and the FIF transaction
 * notice. The screens after the menu are opened with what the screen before them passes on, built
 * from the answers the backend stand-in gives.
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
  public void bankTopUpOpensTheTransferFormForTheChosenBank() {
    WalletTestSupport.openWalletTab(host);
    Activity detail = host.step("click:deposit_card");
    WalletTestSupport.tap(detail, "Isi Saldo");
    Activity topUp = host.current();
    assertEquals(BalanceTopUpActivity_.class, topUp.getClass());
    WalletTestSupport.tap(topUp, "Bank BCA");
    Activity transfer = host.current();
    assertEquals(ManualTransferActivity_.class, transfer.getClass());
    Spinner banks = (Spinner) WalletTestSupport.firstOf(transfer, Spinner.class);
    assertEquals(5, banks.getAdapter().getCount());
    assertEquals("Bank BRI", banks.getAdapter().getItem(2));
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

  @Test
  public void manualTransferOffersTheNominalsBanks() {
    TopUpDetailType3 detail = new Gson().fromJson("{\"page2\":{"
        + "\"top_up_invoice\":{\"title\":\"Bukti Transfer\",\"description\":\"Unggah bukti\"},"
        + "\"top_up_nominal\":{\"title\":\"Jumlah\",\"option\":[{\"bank_id\":14,\"name\":\"BCA\"},"
        + "{\"bank_id\":2,\"name\":\"BRI\"}],\"validation\":{\"min\":10000,\"max\":10000000}}}}",
        TopUpDetailType3.class);
    Activity transfer = host.open(intent(ManualTransferActivity_.class)
        .putExtra("topUpExtra", Parcels.wrap(detail))
        .putExtra("bankLinkExtra", Parcels.wrap(new BankLink())));
    assertTrue(AppHost.describe(transfer), AppHost.describe(transfer).contains("Bukti Transfer"));
    Spinner banks = (Spinner) WalletTestSupport.firstOf(transfer, Spinner.class);
    assertEquals(3, banks.getAdapter().getCount());
    assertEquals("Pilih Bank", banks.getAdapter().getItem(0));
    assertEquals("BRI", banks.getAdapter().getItem(2));
  }

  @Test
  public void transferInProcessShowsWhereToTransferAndHowMuch() {
    TopUpDetailType3.Page3 page = new Gson().fromJson("{\"top_up_detail\":{\"title\":"
        + "\"Menunggu Transfer\",\"payment_detail\":{\"description\":\"Rincian\",\"title1\":"
        + "\"Tagihan\",\"title2\":\"Biaya Admin\",\"title3\":\"Total\"}},\"top_up_information\":"
        + "{\"title\":\"Transfer ke\",\"detail\":{\"title1\":\"Bank\",\"title2\":\"No Rekening\","
        + "\"title3\":\"Penerima\"}},\"transfer_invoice\":{\"title\":\"Bukti Transfer\"}}",
        TopUpDetailType3.Page3.class);
    TransferMeta meta = new Gson().fromJson("{\"amount\":\"100000\",\"admin_fee\":\"2500\","
        + "\"total_amount\":\"102500\",\"company_rek_name\":\"PT Kudo\","
        + "\"company_rek_no\":\"7770001234\",\"img_url\":\"\"}", TransferMeta.class);
    meta.setBankName("BCA");
    Activity inProcess = host.open(intent(BalanceTopUpInProcessActivity_.class)
        .putExtra("pageExtra", Parcels.wrap(page)).putExtra("transferMetaExtra", Parcels.wrap(meta)));
    assertEquals("Menunggu Transfer", text(inProcess, "tv_topup_title"));
    assertEquals("Rp100.000,00", text(inProcess, "tv_topup_detail_total_amount"));
    assertEquals("Rp102.500,00", text(inProcess, "tv_topup_detail_expanded_total_amount"));
    assertEquals("BCA", text(inProcess, "tv_info_bank_value"));
    assertEquals("7770001234", text(inProcess, "tv_info_accno_value"));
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

  @Test
  public void fifTransactionNoticeShowsItsNotes() {
    Activity notice = host.open(intent(FifTransactionProcessedDetailActivity_.class)
        .putExtra("fifNoTransaction", "FIF-0001")
        .putExtra("fifTransactionNotes", "Pengajuan sedang diproses"));
    String shown = AppHost.describe(notice);
    assertTrue(shown, shown.contains("Pengajuan sedang diproses"));
  }

  @Test
  public void nearbyOutletTopUpNamesTheOutletsAndTheAmountToEnter() {
    TopUpDetailType2 detail = new Gson().fromJson("{\"page1\":{\"top_up_information\":"
        + "{\"title\":\"Info\",\"description\":[{\"text\":\"Bayar di kasir\",\"description\":[]}]},"
        + "\"nearby_stores_list\":{\"title\":\"Alfamart\",\"description\":\"Gerai terdekat\","
        + "\"icons\":[]},\"how_to_transfer\":{\"title\":\"Cara Bayar\",\"url\":"
        + "\"https://127.0.0.1/how\"},\"top_up_nominal\":{\"title\":\"Jumlah Top Up\","
        + "\"description\":\"Minimal Rp10.000\",\"option\":[],\"validation\":{\"min\":\"10000\","
        + "\"max\":\"5000000\"}}}}", TopUpDetailType2.class);
    Activity outlet = host.open(intent(NearbyOutletBalanceTopUpActivity_.class)
        .putExtra("topUpExtra", Parcels.wrap(detail))
        .putExtra("bankLinkExtra", Parcels.wrap(new BankLink())));
    assertEquals("Jumlah Top Up", text(outlet, "tv_topup_title"));
    assertEquals("Alfamart", text(outlet, "tv_topup_outlet"));
    assertEquals("Cara Bayar", text(outlet, "kb_topup_howto"));
  }

  private void steps(String steps) {
    for (String step : steps.split(";")) {
      host.step(step);
    }
  }

  @Test
  public void financedTopUpSendsTheLoanForm() {
    WalletTestSupport.signIn(host);
    Bank bank = new Gson().fromJson("{\"bank_group_id\":50,\"bank_id\":50,"
        + "\"display_name\":\"Danastra\",\"used_url\":{\"request_topup\":\"cashier/top-up/fif\"}}",
        Bank.class);
    TopUpDetailType5 loan = new Gson().fromJson("{\"page1\":{\"top_up_header\":{\"title\":"
        + "\"Pinjaman Modal\",\"description\":\"Tambah saldo dengan pinjaman\","
        + "\"vendor_logo\":\"\"},\"top_up_information\":[{\"title\":\"Syarat Pengajuan\","
        + "\"description\":[]},{\"title\":\"Rincian Pinjaman\",\"description\":[]}],\"top_up_step\":{\"title\":"
        + "\"Cara Mengajukan\",\"description\":[{\"text\":\"Isi formulir\"}]}}}", TopUpDetailType5.class);
    Activity info = host.open(intent(FifLoanInfoDetailActivity_.class)
        .putExtra("bankExtra", Parcels.wrap(bank)).putExtra("topUpExtra", Parcels.wrap(loan)));
    assertTrue(AppHost.find(info, "\"Danastra\"").isShown());
    String shown = AppHost.describe(info);
    assertTrue(shown, shown.contains("Pinjaman Modal") && shown.contains("Cara Mengajukan"));
    host.step("click:btn_fif_detail_body_step_list_continue");
    assertTrue(AppHost.describe(info), AppHost.describe(info).contains("Ajukan Pinjaman"));
    Activity form = host.step("click:btn_fif_detail_footer_request_loan");
    assertEquals(AppHost.describe(form), "FifLoanFilingFormActivity_", form.getClass().getSimpleName());
    steps("type:et_fif_form_filler_full_name=Agen Toko;type:et_fif_form_filler_place_of_birth=Bandung;"
        + "type:et_fif_form_filler_date_of_birth=1990-01-10;type:et_fif_form_filler_ktp_card_address=Jl. Merdeka 1;"
        + "type:et_fif_form_filler_ktp_card_address_zip_code=40111;"
        + "type:et_fif_form_filler_living_address=Jl. Merdeka 1;type:et_fif_form_filler_living_address_zip_code=40111;"
        + "type:et_fif_form_filler_first_no_handphone=081234567890;"
        + "type:et_fif_form_filler_second_no_handphone=081298765432;"
        + "type:et_fif_form_filler_email_account=agen@toko.test;type:et_fif_form_filler_no_home_telephone=0221234567;"
        + "type:et_fif_form_filler_no_office_telephone=0227654321");
    for (String spinner : new String[] {"spn_fif_form_filler_marital_status",
        "spn_fif_form_filler_number_of_dependants", "spn_fif_form_filler_home_ownsership_status",
        "spn_fif_form_filler_education", "spn_fif_form_filler_occupation",
        "spn_fif_form_filler_term_of_payment"}) {
      ((Spinner) AppHost.find(form, spinner)).setSelection(1);
      AppHost.idle();
    }
    steps("type:et_fif_form_filler_loan_value=2000000;click:btn_continue_fif_form_loan_information;"
        + "click:cb_fif_form_term_and_condition;click:btn_fif_form_submit");
    Activity result = host.current();
    assertEquals(AppHost.describe(result), FifTransactionProcessedDetailActivity_.class, result.getClass());
    assertTrue(AppHost.describe(result), AppHost.describe(result).contains("FIF-0001"));
  }

  @Test
  public void nearbyOutletPaymentShowsHowToPayAtTheCashier() {
    TopUpDetailType2.Page2 page = new Gson().fromJson("{\"top_up_detail\":{\"title1\":"
        + "\"Kode Bayar\",\"title2\":\"Total Bayar\",\"payment_detail\":{\"description\":"
        + "\"Rincian\",\"title1\":\"Tagihan\",\"title2\":\"Biaya\",\"title3\":\"Total\"},"
        + "\"logo\":[]},\"how_to_pay\":{\"title\":\"Cara Bayar di Kasir\",\"description\":"
        + "[{\"text\":\"Tunjukkan kode bayar\",\"description\":[]}]}}", TopUpDetailType2.Page2.class);
    BankLink link = new Gson().fromJson("{\"request_topup\":\"cashier/top-up/request\"}",
        BankLink.class);
    Activity payment = host.open(intent(NearbyOutletBalanceTopUpDetailActivity_.class)
        .putExtra("topUpExtra", Parcels.wrap(page)).putExtra("bankLinkExtra", Parcels.wrap(link))
        .putExtra("topUpAmount", 50000));
    assertEquals("Kode Bayar", text(payment, "tv_topup_detail_code_title"));
    assertEquals("Cara Bayar di Kasir", text(payment, "tv_topup_detail_howto"));
  }
}
