package kudo.mobile.app.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.start.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the wallet part's tests share: pointing the services that the root component's registry
 * doesn't list at the backend stand-in, and reading the dialog a screen shows.
 */
final class WalletTestSupport {

  private WalletTestSupport() {
  }

  /**
   * Saves the stand-in's address (the one AppHost saved for the app's own modules) as the host of
   * the given service modules, in the app's runtime server setting.
   */
  static void pointModules(String... modules) {
    SharedPreferences servers = RuntimeEnvironment.getApplication()
        .getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE);
    String address = String.valueOf(servers.getAll().values().iterator().next());
    SharedPreferences.Editor editor = servers.edit();
    for (String module : modules) {
      editor.putString(module, address);
    }
    editor.commit();
  }

  /** Signs in as the stand-in's seeded agent through the app's login screens. */
  static void signIn(AppHost host) {
    host.open(new android.content.Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.onboarding.login.LoginActivity_"));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
  }

  /**
   * The main menu's wallet tab, as the signed-in agent taps it; its first-visit prompts (the
   * balance, then the earnings) go at a tap on what each points to.
   */
  static Activity openWalletTab(AppHost host) {
    signIn(host);
    for (String step : new String[] {"click:nav_wallet", "click:\"Saldo\"", "click:\"Pendapatan\"",
        "click:\"Saldo\""}) {
      host.step(step);
    }
    return host.current();
  }

  /** Types the seeded agent's PIN on the PIN screen on top; returns the screen that follows. */
  static Activity enterPin(AppHost host) {
    Activity pin = host.current();
    for (char digit : "123456".toCharArray()) {
      AppHost.find(pin, "\"" + digit + "\"").performClick();
    }
    AppHost.idle();
    return host.current();
  }

  /** The texts of the dialog shown last, one a line; "" when none is showing. */
  static String dialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog == null || !dialog.isShowing()) {
      return "";
    }
    StringBuilder out = new StringBuilder();
    texts(dialog.getWindow().getDecorView(), out);
    return out.toString();
  }

  private static void texts(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        texts(group.getChildAt(i), out);
      }
    }
  }

  /**
   * Taps what shows the text as a user would: the nearest view, the text's own or one around it,
   * that reacts to a tap.
   */
  static void tap(Activity activity, String text) {
    tap(AppHost.find(activity, "\"" + text + "\""));
  }

  /** Taps what shows the text inside the given view (a dialog's window, say) as a user would. */
  static void tap(View root, String text) {
    View view = AppHost.findText(root, text);
    if (view == null) {
      throw new IllegalArgumentException("No view shows \"" + text + "\"");
    }
    tap(view);
  }

  /**
   * Presses the view with that id on the screen on top, as its click does (in these tests, which
   * sign in at the login screen, a tap there doesn't reach it: the wallet tab's first-visit prompts
   * stay over it); returns the screen after.
   */
  static Activity press(AppHost host, String id) {
    tap(AppHost.find(host.current(), id));
    return host.current();
  }

  private static void tap(View view) {
    while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    AppHost.idle();
  }

  /** Every text in the screen's views, shown or still appearing (a snackbar), one a line. */
  static String allText(Activity activity) {
    StringBuilder out = new StringBuilder();
    texts(activity.getWindow().getDecorView(), out);
    return out.toString();
  }

  /** The first view of the given class on the screen, or null. */
  static View firstOf(Activity activity, Class<? extends View> type) {
    return firstOf(activity.getWindow().getDecorView(), type);
  }

  static View firstOf(View view, Class<? extends View> type) {
    if (type.isInstance(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = firstOf(group.getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
