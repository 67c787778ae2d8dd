package kudo.mobile.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.mainmenu.MainMenuActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the Application from the manifest, then the launcher, as a new device sees it.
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
  public void launcherShowsTheMainMenuToAGuest() {
    Activity activity = host.launch();
    assertTrue(activity instanceof MainMenuActivity_);
    TextView name = (TextView) AppHost.find(activity, "name_text");
    assertEquals(activity.getString(kudo.mobile.app.R.string.guest_name), name.getText().toString());
    assertEquals(View.VISIBLE, AppHost.find(activity, "action_button").getVisibility());
  }
}
