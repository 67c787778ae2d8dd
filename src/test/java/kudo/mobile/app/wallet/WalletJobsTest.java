package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.finance.menu.FinanceMenuActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallet part's finance jobs as the signed-in agent: a loan application sent from a partner's
 * form, the applications' status list, and the partner's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The finance menu, as the signed-in agent opens it: the Kios tab's "Pinjaman & Kredit". */
  private Activity openFinanceMenu() {
    WalletTestSupport.signIn(host);
    host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.mainmenu.feature.MainMenuNewActivity"));
    return host.step("click:\"Pinjaman & Kredit\"");
  }

  /**
   * A partner's loan form, filled with its KTP photo from the gallery, is sent: the stand-in keeps
   * the application, which the completed screen shows and the status list then holds.
   */
  @Test
  public void loanApplicationIsSentFromThePartnersForm() {
    Activity menu = openFinanceMenu();
    assertEquals(FinanceMenuActivity.class, menu.getClass());
    // The grid lists the one partner whose menu the app loads.
    assertEquals(AppHost.describe(menu), 1, ((RecyclerView) AppHost.find(menu,
        "service_catalog_list")).getAdapter().getItemCount());
    String[] steps = {"click:\"Pinjaman Dana\"", "click:\"Ajukan Pinjaman\"", "allow",
        "type:form_fifth_edit_text=Siti Aminah", "type:form_fourth_edit_text=3273014501900002",
        "type:form_sixth_edit_text=081377788899", "type:form_third_edit_text=Jl. Dago 12",
        "type:form_first_edit_text=Jl. Dago 12", "click:form_fourth_spinner",
        "click:\"Jawa Barat\"", "click:\"Bandung\"", "click:\"Coblong\"", "click:\"Dago\"",
        "click:\"Lanjut\"", "click:phone_input", "click:\"Motor\"", "click:term_spinner",
        "click:\"Honda\"", "type:email_input=2018", "type:amount_input=5000000",
        "click:purpose_spinner", "click:\"12 bulan\"", "click:\"Lanjut\"",
        "click:\"Unggah Foto KTP\"", "click:\"Pilih dari Galeri\"", "photo", "click:\"Lanjut\"",
        "click:agreement_check", "click:\"Kirim Pengajuan\"", "click:\"Kirim\""};
    for (String step : steps) {
      host.step(step);
    }
    Activity completed = host.current();
    assertEquals(FinanceApplicationCompletedActivity.class, completed.getClass());
    String shown = WalletTestSupport.allText(completed);
    assertTrue(shown, shown.contains("Pengajuan Terkirim") && shown.contains("Siti Aminah")
        && shown.contains("Rp5.000.000"));
    Activity status = host.step("click:\"Lihat Status\"");
    assertTrue(AppHost.describe(status), WalletTestSupport.allText(status).contains("Siti Aminah"));
  }

  /** "Kembali ke Dompet" after a cash-out brings back the main menu on its wallet tab. */
  @Test
  public void cashoutSuccessReturnsToTheWalletTab() {
    WalletTestSupport.openWalletTab(host);
    Activity detail = WalletTestSupport.press(host, "activitytab_earningtab_layout_balance");
    ((RecyclerView) AppHost.find(detail, "activitytab_balancedetail_recycler_transaction"))
        .scrollToPosition(2);
    AppHost.idle();
    WalletTestSupport.tap(detail, "Tarik Dana");
    for (String step : new String[] {"click:\"Tarik ke Saldo Kudo\"",
        "type:et_cashout_amaount=25000", "click:bt_cashout_next", "click:\"Yakin\""}) {
      host.step(step);
    }
    Activity success = WalletTestSupport.enterPin(host);
    Activity menu = host.step("click:\"Kembali ke Dompet\"");
    TabLayout tabs = (TabLayout) AppHost.find(menu, "tab_layout");
    assertTrue(AppHost.describe(menu), success.isDestroyed() && AppHost.find(menu, "nav_wallet")
        == tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView());
  }

  /** The partner's "Status Pengajuan" lists the agent's applications with their status. */
  @Test
  public void applicationsStatusListsTheAgentsApplications() {
    openFinanceMenu();
    host.step("click:\"Pinjaman Dana\"");
    Activity status = host.step("click:\"Status Pengajuan\"");
    assertEquals(FinanceDataListActivity.class, status.getClass());
    RecyclerView list = (RecyclerView) AppHost.find(status, "recycler_view");
    assertTrue(list.isShown());
    assertEquals(2, list.getAdapter().getItemCount());
    String shown = WalletTestSupport.allText(status);
    assertTrue(shown, shown.contains("Rudi Hartono") && shown.contains("Disetujui")
        && shown.contains("Dewi Lestari") && shown.contains("Diproses"));
  }

}
