/*
 * Base for guest login screens that adds an error dialog guarded by its tag, a single-button
 * dialog built on the confirm dialog, and a zero-check helper. The inProgress flag is neither read
 * nor written here.
 */
package kudo.mobile.app.onboarding.login;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoGuestActivity;

public abstract class BaseLoginActivity extends KudoGuestActivity {

  protected boolean inProgress;

  // Shows the error dialog only if none is showing yet
  protected final void showErrorDialogOnce(String title, String message) {
    // The same "error_dialog" tag is passed to showDialog, so later calls find that fragment and
    // do nothing until it is gone.
    if(getSupportFragmentManager().findFragmentByTag("error_dialog") == null)
      showDialog(title, message, getString(R.string.ok), "error_dialog");
  }

  @Override public final void showDialog(final CharSequence title, final CharSequence description
      , final CharSequence positiveText, final String tag) {
    showConfirmDialog(title, description, positiveText, tag, null);
  }

  /**
   * Returns true only when all three values are zero; for example, (0, 0, 1) gives false.
   */
  public static boolean allZero(int first, int second, int third) {
    return first == 0 && second == 0 && third == 0;
  }
}
