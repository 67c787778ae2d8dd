/*
 * Hides or toggles the soft keyboard through the InputMethodManager system service.
 */
package kudo.mobile.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
  /**
   * Needs a non-null context and view; the view's window token picks the window whose keyboard is
   * hidden.
   */
  public static void hideKeyboard(final Context ctx, final View view) {
    final InputMethodManager imm =
        (android.view.inputmethod.InputMethodManager) ctx.getSystemService(Context
            .INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static void hideKeyboard(final Activity activity) {
    if (activity == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
    // Does nothing when the service is missing or the decor view is not attached yet, since its
    // window token is then null.
    if (imm != null && windowToken != null) {
      imm.hideSoftInputFromWindow(windowToken, 0);
    }
  }

  public static void toggleKeyboard(final Activity activity) {
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Forces the keyboard open when it is hidden. When it is shown, the hide flag closes it only
    // if it was opened implicitly.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }
}
