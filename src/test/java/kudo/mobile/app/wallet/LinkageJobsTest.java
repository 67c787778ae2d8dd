package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryActivity_;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryDetailActivity_;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import kudo.mobile.app.wallet.grabreceive.GrabpayReceiveFeatureActivity_;
import kudo.mobile.app.wallet.linkage.KudoWalletTermActivity_;
import kudo.mobile.app.wallet.linkage.LinkageLoadingActivity_;
import kudo.mobile.app.wallet.linkage.WalletBankListActivity_;
import kudo.mobile.app.wallet.linkage.WalletCashoutChooseActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkageAddressActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkageSuccessActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkedActivity_;
import kudo.mobile.app.wallet.linkage.WalletOtpActivity_;
import kudo.mobile.app.wallet.linkage.WalletTermAgreementActivity_;
import kudo.mobile.app.wallet.tutorial.WalletTutorialActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The wallet linkage jobs (linking the Grab wallet: tutorial, terms, bank list, cash-out choice,
 * store address, OTP, success) and the Grab wallet's history and receive-payment QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  private Activity open(Class<? extends Activity> screen) {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), screen));
  }

  @Test
  public void tutorialLeadsToTheStoreForm() {
    WalletTestSupport.signIn(host);
    Activity tutorial = open(WalletTutorialActivity_.class);
    assertTrue(AppHost.find(tutorial, "\"Hubungkan dompet\"").isShown());
    Activity next = tutorial;
    for (int i = 0; i < 4 && next == tutorial; i++) {
      next = host.step("click:btn_next_kudo_tutorial_grab");
    }
    assertEquals(WalletLinkedActivity_.class, next.getClass());
    assertTrue(AppHost.find(next, "et_store_name").isShown());
  }

  @Test
  public void bankListShowsTheStandInsBanks() {
    Activity banks = open(WalletBankListActivity_.class);
    RecyclerView list = (RecyclerView) AppHost.find(banks, "rv_bank");
    assertEquals(4, list.getAdapter().getItemCount());
    assertTrue(AppHost.describe(banks), AppHost.describe(banks).contains("Bank Mandiri"));
  }

  @Test
  public void cashoutChoiceHidesTheBankFieldsForSaldoKudo() {
    Activity choice = open(WalletCashoutChooseActivity_.class);
    assertTrue(AppHost.find(choice, "ll_bank_container").isShown());
    ((CompoundButton) AppHost.find(choice, "rb_kudo")).setChecked(true);
    AppHost.idle();
    assertFalse(AppHost.find(choice, "ll_bank_container").isShown());
  }

  @Test
  public void storeAddressFormAsksForTheRegion() {
    Activity address = open(WalletLinkageAddressActivity_.class);
    assertTrue(AppHost.find(address, "\"Alamat Toko\"").isShown());
    assertTrue(AppHost.find(address, "sp_wallet_province").isShown());
  }

  @Test
  public void linkedStoreWithANameAsksOnlyForTheAddress() {
    WalletStoreNameLinkageEntity store = new Gson().fromJson(
        "{\"store_name\":\"Toko Makmur\"}", WalletStoreNameLinkageEntity.class);
    Activity linked = host.open(new Intent(RuntimeEnvironment.getApplication(),
        WalletLinkedActivity_.class).putExtra("walletStoreNameLinkageEntity", Parcels.wrap(store)));
    assertEquals(View.GONE, AppHost.find(linked, "et_store_name").getVisibility());
    assertTrue(AppHost.find(linked, "et_store_address").isShown());
    assertFalse(AppHost.find(linked, "bt_next_wallet_linked").isEnabled());
  }

  @Test
  public void termsAgreementShowsTheTerms() {
    Activity terms = open(WalletTermAgreementActivity_.class);
    assertTrue(AppHost.find(terms, "\"Persetujuan\"").isShown());
  }

  @Test
  public void kudoWalletTermsShowTheirPage() {
    Activity terms = open(KudoWalletTermActivity_.class);
    assertTrue(AppHost.find(terms, "wv_kudo_wallet_term").isShown());
  }

  @Test
  public void otpFromTheSmsIsAccepted() {
    WalletTestSupport.signIn(host);
    Activity otp = open(WalletOtpActivity_.class);
    assertEquals("0812-3456-7890",
        ((TextView) AppHost.find(otp, "tv_phone_number_wallet_otp")).getText().toString());
    host.step("type:et_wallet_otp=" + host.backend.state.storeOtps.get("081234567890"));
    host.step("click:cb_agree_otp");
    Activity terms = host.step("click:bt_next_wallet_otp");
    assertEquals(WalletTermAgreementActivity_.class, terms.getClass());
    assertFalse(host.backend.state.storeOtps.containsKey("081234567890"));
  }

  @Test
  public void linkageSuccessLeavesForTheMainMenu() {
    Activity success = open(WalletLinkageSuccessActivity_.class);
    AppHost.find(success, "bt_linkage_finish").performClick();
    AppHost.idle();
    Intent next = Shadows.shadowOf(success).getNextStartedActivity();
    assertEquals("MainMenuNewActivity", next.getComponent().getShortClassName()
        .substring(next.getComponent().getShortClassName().lastIndexOf('.') + 1));
    assertTrue(next.getBooleanExtra("first_linked", false));
  }

  @Test
  public void grabHistoryListsTheTransactionsAndTheirDetail() {
    WalletTestSupport.signIn(host);
    Activity history = open(GrabWalletHistoryActivity_.class);
    RecyclerView list = (RecyclerView) AppHost.find(history, "rv_grab_wallet_history");
    assertEquals(3, list.getAdapter().getItemCount());
    assertTrue(AppHost.describe(history), WalletTestSupport.allText(history).contains("Budi Santoso"));
    WalletTestSupport.tap(history, "Budi Santoso");
    Activity detail = host.current();
    assertEquals(GrabWalletHistoryDetailActivity_.class, detail.getClass());
    assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("Budi Santoso"));
  }

  @Test
  public void receivePaymentShowsTheQrCodeArea() {
    WalletTestSupport.signIn(host);
    Activity receive = open(GrabpayReceiveFeatureActivity_.class);
    assertTrue(AppHost.find(receive, "iv_qr_code").isShown());
  }
}
