package kudo.mobile.app.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as a new user sees it: the launcher, the first-install tutorial, the main menu
 * as a guest with the Kios categories, then signing in from the drawer back to the main menu as
 * the agent, whose profile the drawer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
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
}
