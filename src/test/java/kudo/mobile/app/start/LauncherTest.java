package kudo.mobile.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start, as a new user sees it: the launcher, the first-install tutorial, the main menu
 * as a guest with the Kios categories, then signing in from the drawer back to the main menu as
 * the agent, whose profile the drawer shows; the start command's steps act as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    // The cart's store keeps its database helper in a static singleton, which on a device opens
    // the app's one database; a new test's application has a new one.
    ReflectionHelpers.setStaticField(KudoDatabaseHelper.class, "instance", null);
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  @Test
  public void newUserGoesFromTheTutorialToTheMenuAndSignsIn() {
    assertTrue(host.launch() instanceof FirstInstallTutorialActivity_);
    for (int page = 0; page < 4; page++) {
      host.step("click:btn_next_kudo_tutorial_kudo_new");
    }
    Activity menu = host.current();
    assertTrue(menu instanceof MainMenuNewActivity);
    assertNotNull(AppHost.findText(menu.getWindow().getDecorView(), "Produk Online"));

    host.step("click:\"Menu navigasi\"");
    host.step("click:\"Masuk\"");
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
    // Allowing on a screen that asked for nothing: nothing is granted, and the run goes on.
    host.step("allow");
    Activity agent = host.step("click:\"Menu navigasi\"");
    assertTrue(agent instanceof MainMenuNewActivity);
    assertNotNull(AppHost.findText(agent.getWindow().getDecorView(), "ID.Agen: 1000"));
  }

  /** The start command's sign-in from the launcher, as the seeded agent. */
  private void signIn() {
    signIn("081234567890", "rahasia1");
  }

  private void signIn(String phone, String password) {
    host.launch();
    String next = "click:btn_next_kudo_tutorial_kudo_new;";
    for (String step : (next + next + next + next + "click:\"Menu navigasi\";click:\"Masuk\";"
        + "type:activity_login_et_username=" + phone + ";click:login_bt_next;"
        + "type:login_et_password=" + password + ";click:login_button").split(";")) {
      host.step(step);
    }
  }

  /**
   * Back goes to the window on top: the logout's question, which can't be cancelled, stays
   * over the settings, which stay too.
   */
  @Test
  public void backGoesToTheDialogOnTop() {
    signIn();
    host.step("click:\"Menu navigasi\"");
    Activity settings = host.step("click:\"Pengaturan\"");
    host.step("click:tv_logout");
    assertSame(settings, host.step("back"));
    assertTrue(AppHost.describe(settings),
        AppHost.describe(settings).contains("Yakin ingin keluar dari akun Anda?"));
  }

  /** Typing goes into the focused field, as a keyboard does: the cart's total follows it. */
  @Test
  public void typedCartQuantityChangesTheTotal() {
    signIn();
    for (String step : ("click:\"Sembako\";click:\"Beras & Minyak (4)\";click:\"Gula Pasir 1 kg\";"
        + "click:product_detail_btn_buy").split(";")) {
      host.step(step);
    }
    Activity cart = host.step("type:cart_item_quantity_input=3");
    assertTrue(AppHost.describe(cart), AppHost.describe(cart).contains("Rp43.500,00"));
  }

  /**
   * An open drop-down is printed with the screen, and a row below its first rows is picked, or
   * above them; typing reaches only the window on top.
   */
  @Test
  public void dropDownRowBelowTheFirstIsPicked() {
    // An agent whose verification is still to be done (the seeded one's is approved).
    kudo.mobile.backend.State.Agent agent = host.backend.state.addAgent("085612347788");
    agent.name = "Budi Santoso";
    agent.password = "Kenanga77";
    signIn("085612347788", "Kenanga77");
    for (String step : ("click:\"Menu navigasi\";click:\"ID.Agen: " + agent.id + "\";"
        + "click:profile_verify;"
        + "click:onboarding_start_btn;click:store_instruction_btn;allow;click:capture_button")
        .split(";")) {
      host.step(step);
    }
    Activity form = host.step("click:store_agent_birth_day_sp");
    assertTrue(AppHost.describe(form), AppHost.describe(form).contains("== drop-down"));
    host.step("click:\"23\"");
    Spinner day = (Spinner) AppHost.find(form, "store_agent_birth_day_sp");
    assertEquals("23", String.valueOf(day.getSelectedItem()));
    // Back with a drop-down open closes it; the form stays.
    host.step("click:store_agent_birth_month_sp");
    assertSame(form, host.step("back"));
    assertTrue(AppHost.describe(form), !AppHost.describe(form).contains("== drop-down"));
    // The year list opens at its last year: an earlier one is found up the list.
    host.step("click:store_agent_birth_year_sp");
    host.step("click:\"1985\"");
    Spinner year = (Spinner) AppHost.find(form, "store_agent_birth_year_sp");
    assertEquals("1985", String.valueOf(year.getSelectedItem()));
    // With a dialog up ("Batalkan Verifikasi?"), no key reaches the form beneath.
    host.step("back");
    host.step("type:store_agent_nik_et=3171234567890001");
    assertEquals("", String.valueOf(((TextView) AppHost.find(form, "store_agent_nik_et")).getText()));
  }
}
