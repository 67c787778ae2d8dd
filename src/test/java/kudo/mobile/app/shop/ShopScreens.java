package kudo.mobile.app.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.start.AppHost;

/**
 * What the shop part's tests do on a screen as a user would: sign in, find a text that is shown.
 */
final class ShopScreens {

  private ShopScreens() {
  }

  /**
   * Starts the host on one port for all of the part's tests: the Grab screens keep their
   * repositories (and the KudoApi they were first given) in static singletons, so a later test's
   * backend must answer where the first one did.
   */
  static AppHost startHost() throws Exception {
    String port = System.getProperty("shop.backend.port");
    if (port == null) {
      try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
        port = String.valueOf(socket.getLocalPort());
      }
      System.setProperty("shop.backend.port", port);
    }
    // The cart's store keeps its database helper in a static singleton, which on a device opens
    // the app's one database; a new test's application has a new one.
    java.lang.reflect.Field helper =
        kudo.mobile.app.prefs.KudoDatabaseHelper.class.getDeclaredField("instance");
    helper.setAccessible(true);
    helper.set(null, null);
    String previous = System.getProperty("backend.port");
    System.setProperty("backend.port", port);
    try {
      return new AppHost().start();
    } finally {
      if (previous == null) {
        System.clearProperty("backend.port");
      } else {
        System.setProperty("backend.port", previous);
      }
    }
  }

  /** The seeded agent's phone number. */
  static final String AGENT = "081234567890";

  /**
   * Signs the seeded agent in as a new user does (the launcher's tutorial, the guest menu's
   * drawer, phone, then password) and returns the main menu, where the shop's jobs start.
   */
  static Activity signIn(AppHost host) {
    host.launch();
    for (int i = 0; i < 4; i++) {
      host.step("click:btn_next_kudo_tutorial_kudo_new");
    }
    host.step("click:\"Menu navigasi\"");
    host.step("click:\"Masuk\"");
    host.step("type:activity_login_et_username=" + AGENT);
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    return host.step("click:login_button");
  }

  /** The visible text view that shows exactly the text, or null. */
  static TextView findText(Activity activity, String text) {
    return find(activity.getWindow().getDecorView(), text, false);
  }

  /** The visible text view whose text contains the given text, or null. */
  static TextView findTextContaining(Activity activity, String text) {
    return find(activity.getWindow().getDecorView(), text, true);
  }

  private static TextView find(View view, String text, boolean partly) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView) {
      String shown = ((TextView) view).getText().toString();
      if (partly ? shown.contains(text) : shown.equals(text)) {
        return (TextView) view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = find(group.getChildAt(i), text, partly);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
