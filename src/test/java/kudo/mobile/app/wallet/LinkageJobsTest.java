/*
 * Robolectric tests of the wallet linkage screens and the linked wallet's history and receive QR
 * code, run through a WebPageShadow-configured AppHost. The long test walks the whole linkage with
 * host.step commands and then the history. It reads the SMS code from the backend state and ends
 * by refunding one history entry. The other two tests open one screen directly: the linked-store
 * form with a store name already set, and the receive screen after sign-in.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.start.WebPageShadow;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryActivity_;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import kudo.mobile.app.wallet.grabreceive.GrabpayReceiveFeatureActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkageSuccessActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkedActivity_;
import kudo.mobile.app.wallet.linkage.WalletTermAgreementActivity_;
import kudo.mobile.app.wallet.tutorial.WalletTutorialActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet linkage jobs (linking the Grab wallet: tutorial, terms, bank list, cash-out choice,
 * store address, OTP, success) and the Grab wallet's history and receive-payment QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageShadow.class)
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

  /**
   * Opens a screen with no extras; the tests that need extras build their intents inline.
   */
  private Activity open(Class<? extends Activity> screen) {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), screen));
  }

  /**
   * The whole linkage as the code joins it: tutorial, store form and address, cash-out to a bank,
   * the SMS code, the terms, then the linkage request and its success screen.
   */
  @Test
  public void tutorialLeadsThroughTheStoreAndTheOtpToTheLinkage() {
    // Sign-in comes first, because the flow and the history read the signed-in agent's data.
    WalletTestSupport.signIn(host);
    Activity next = open(WalletTutorialActivity_.class);
    assertTrue(AppHost.find(next, "\"Hubungkan dompet\"").isShown());
    // At most four Next taps; the loop stops as soon as the tutorial is left, and if it never is,
    // the assertion below fails instead of looping on.
    for (int i = 0; i < 4 && next instanceof WalletTutorialActivity_; i++) {
      next = host.step("click:btn_next_kudo_tutorial_grab");
    }
    assertEquals(WalletLinkedActivity_.class, next.getClass());
    host.step("type:et_store_name=Toko Makmur");
    host.step("click:et_store_address");
    host.step("type:et_wallet_address=Jl. Dago No. 10");
    for (String pick : new String[] {"province=Jawa Barat", "city=Bandung", "district=Coblong",
        "sub_district=Dago"}) {
      // Each pick is "spinner=option": "city=Bandung" taps sp_wallet_city, then the option
      // labelled Bandung.
      host.step("click:sp_wallet_" + pick.split("=")[0]);
      host.step("click:\"" + pick.split("=")[1] + "\"");
    }
    Activity store = host.step("click:bt_wallet_address_confirm");
    // The confirmed address reads street, sub-district, district, city and province, the reverse
    // of the order in which the spinners were picked.
    assertEquals("Jl. Dago No. 10 Dago Coblong Bandung, Jawa Barat", text(store, "et_store_address"));
    host.step("click:bt_next_wallet_linked");
    host.step("click:et_bank_name");
    host.step("click:\"Bank Mandiri\"");
    host.step("type:et_bank_owner=Wahyu Pratama");
    host.step("type:et_bank_number=9876543210");
    WalletTestSupport.press(host, "bt_wallet_bank_next");
    Activity otp = host.step("click:\"OK\"");
    // The agent's number 081234567890 is shown split into groups of four digits with dashes.
    assertEquals("0812-3456-7890", text(otp, "tv_phone_number_wallet_otp"));
    // The code typed is the one the backend stored for this phone number, so the test needs no
    // fixed value.
    host.step("type:et_wallet_otp=" + host.backend.state.storeOtps.get("081234567890"));
    host.step("click:cb_agree_otp");
    Activity terms = host.step("click:bt_next_wallet_otp");
    assertEquals(WalletTermAgreementActivity_.class, terms.getClass());
    host.step("scroll:sv_term_content");
    Activity success = host.step("click:\"Saya Setuju\"");
    assertEquals(WalletLinkageSuccessActivity_.class, success.getClass());
    Activity menu = host.step("click:bt_linkage_finish");
    // Checked by simple name as a string, so the test does not need that class.
    assertEquals("MainMenuNewActivity", menu.getClass().getSimpleName());
    Activity history = open(GrabWalletHistoryActivity_.class);
    assertTrue(AppHost.describe(history), WalletTestSupport.allText(history).contains("Rina Wati"));
    Activity refunded = host.step("click:\"Dedi Kurnia\"");
    // The first entry opened offers no refund button; the other entry below does.
    assertFalse(AppHost.describe(refunded), AppHost.describe(refunded).contains("bt_refund"));
    host.step("back");
    host.step("click:\"Rina Wati\"");
    host.step("click:bt_refund");
    // The refund goes through a confirmation dialog before the detail reports success.
    Activity detail = host.step("click:\"Ya, Kembalikan\"");
    assertTrue(AppHost.describe(detail),
        AppHost.describe(detail).contains("Dana berhasil dikembalikan"));
  }

  private static String text(Activity screen, String id) {
    return ((TextView) AppHost.find(screen, id)).getText().toString();
  }

  @Test
  public void linkedStoreWithANameAsksOnlyForTheAddress() {
    WalletStoreNameLinkageEntity store = new Gson().fromJson(
        "{\"store_name\":\"Toko Makmur\"}", WalletStoreNameLinkageEntity.class);
    Activity linked = host.open(new Intent(RuntimeEnvironment.getApplication(),
        WalletLinkedActivity_.class).putExtra("walletStoreNameLinkageEntity", Parcels.wrap(store)));
    // When the store name comes in the extra, its input field is absent from the screen.
    assertFalse(AppHost.describe(linked), AppHost.describe(linked).contains("et_store_name"));
    assertTrue(AppHost.find(linked, "et_store_address").isShown());
    // Next stays disabled while the address is still empty.
    assertFalse(AppHost.find(linked, "bt_next_wallet_linked").isEnabled());
  }

  /** The agent's QR code, loaded from the address the server gives. */
  @Test
  public void receivePaymentShowsTheAgentsQrCode() {
    WalletTestSupport.signIn(host);
    Activity receive = open(GrabpayReceiveFeatureActivity_.class);
    // A non-null drawable shows that the image loaded from the address the server gave.
    assertTrue(((ImageView) AppHost.find(receive, "iv_qr_code")).getDrawable() != null);
  }
}
