package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.finance.form.FinanceFormActivity;
import kudo.mobile.app.finance.menu.FinanceMenuActivity;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivity;
import kudo.mobile.app.finance.webview.FinanceWebViewActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The wallet part's finance jobs: the finance menu and a partner's service menu, fed by the
 * backend stand-in, the partner's web page, and the completed application leading to its status.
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

  private Activity openFinanceMenu() {
    Activity activity = host.open(new Intent(RuntimeEnvironment.getApplication(), FinanceMenuActivity.class));
    AppHost.idle();
    return activity;
  }

  @Test
  public void loanApplicationFormOpensFromThePartnersMenu() {
    WalletTestSupport.signIn(host);
    Activity menu = openFinanceMenu();
    RecyclerView list = (RecyclerView) AppHost.find(menu, "service_catalog_list");
    assertEquals(2, list.getAdapter().getItemCount());
    WalletTestSupport.tap(menu, "Pinjaman Dana");
    Activity service = host.current();
    assertEquals(FinanceServiceMenuActivity.class, service.getClass());
    WalletTestSupport.tap(service, "Ajukan Pinjaman");
    Activity form = host.current();
    assertEquals(FinanceFormActivity.class, form.getClass());
    String shown = WalletTestSupport.allText(form);
    assertTrue(shown, shown.contains("Rp1.000.000"));
  }

  @Test
  public void partnerPageTakesItsTitleFromTheCaller() {
    Activity page = host.open(new Intent(RuntimeEnvironment.getApplication(),
        FinanceWebViewActivity.class).putExtra("pageTitle", "Simulasi Pinjaman")
        .putExtra("pageUrl", "https://127.0.0.1/financial/ex/adira/simulation"));
    assertTrue(AppHost.find(page, "\"Simulasi Pinjaman\"").isShown());
  }

  @Test
  public void completedApplicationLeadsToTheApplicationsStatus() {
    Activity completed = host.open(new Intent(RuntimeEnvironment.getApplication(),
        FinanceApplicationCompletedActivity.class));
    assertTrue(AppHost.find(completed, "\"Pengajuan Terkirim\"").isShown());
    Activity status = host.step("click:\"Lihat Status\"");
    assertEquals(FinanceDataListActivity.class, status.getClass());
    assertTrue(AppHost.find(status, "\"Status Pengajuan\"").isShown());
  }

  @Test
  public void applicationFormAsksForTheCameraAndStorage() {
    Activity form = host.open(new Intent(RuntimeEnvironment.getApplication(),
        FinanceFormActivity.class));
    List<String> asked = Arrays.asList(
        Shadows.shadowOf(form).getLastRequestedPermission().requestedPermissions);
    assertTrue(asked.toString(), asked.contains("android.permission.CAMERA")
        && asked.contains("android.permission.READ_EXTERNAL_STORAGE"));
  }
}
