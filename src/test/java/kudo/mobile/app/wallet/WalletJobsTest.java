package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.finance.menu.FinanceMenuActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallet part's jobs: the finance menu, fed by the backend stand-in.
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
  public void financeMenuListsThePartnersServices() {
    for (String title : new String[] {"Pinjaman Tunai", "Kredit Motor", "Asuransi"}) {
      Map<String, Object> service = new LinkedHashMap<>();
      service.put("image", "https://127.0.0.1/" + title.length() + ".png");
      service.put("title", title);
      service.put("url", "https://127.0.0.1/finance");
      host.backend.state.financeServices.add(service);
    }
    Activity activity = openFinanceMenu();
    RecyclerView list = (RecyclerView) AppHost.find(activity, "service_catalog_list");
    assertEquals(3, list.getAdapter().getItemCount());
  }
}
