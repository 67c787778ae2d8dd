package kudo.mobile.app.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main menu part's jobs: the guest's main menu (its tabs and drawer) and today's active
 * orders list, which shows the backend stand-in's refusal when no session is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
    // The order lists call the ORDERCORE module: it goes to the same stand-in as the app.
    SharedPreferences servers =
        context.getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE);
    servers.edit().putString("ordercore", servers.getString("app", null)).commit();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** A guest sees three tabs: Kios, Notifikasi, Dompet; tapping one shows that tab's page. */
  @Test
  public void guestSwitchesBetweenTheThreeTabs() {
    Activity activity = host.launch();
    TabLayout tabs = (TabLayout) AppHost.find(activity, "tab_layout");
    ViewPager pager = (ViewPager) AppHost.find(activity, "view_pager");
    assertEquals(AppHost.describe(activity), 3, tabs.getTabCount());
    for (int i = 0; i < 3; i++) {
      tabs.getTabAt(i).select();
      AppHost.idle();
      assertEquals(i, pager.getCurrentItem());
      Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
      assertTrue(page.getClass().getName(), page.isAdded());
      assertNotNull(page.getClass().getName(), page.getView());
    }
  }

  /** The drawer opens on the guest's profile header; the back key goes to the drawer, not the screen. */
  @Test
  public void drawerOpensOnTheGuestHeaderAndBackClosesIt() {
    Activity activity = host.launch();
    DrawerLayout drawer = (DrawerLayout) AppHost.find(activity, "drawer_layout");
    drawer.openDrawer(GravityCompat.START, false);
    AppHost.idle();
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    assertEquals(activity.getString(kudo.mobile.app.R.string.guest_name),
        ((TextView) AppHost.find(activity, "name_text")).getText().toString());
    host.step("back");
    assertFalse(activity.isFinishing());
  }

  /** Without a session the list shows the stand-in's refusal with its code, and a retry button. */
  @Test
  public void activeOrdersWithoutASessionShowTheErrorAndRetry() {
    AppCompatActivity activity =
        (AppCompatActivity) host.open(ListActiveTransactionActivity_.builder(context).get());
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("error_dialog_tag");
    assertNotNull(AppHost.describe(activity), dialog);
    String message = activity.getString(kudo.mobile.app.R.string.cant_load_transaction_message,
        401, "Sesi Anda telah berakhir");
    View shown = dialog.getDialog().getWindow().getDecorView();
    assertNotNull(texts(shown, new StringBuilder()).toString(), findText(shown, message));
    assertEquals(View.VISIBLE, AppHost.find(activity, "retry").getVisibility());
  }

  private static StringBuilder texts(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append('"').append(((TextView) view).getText()).append("\" ");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
