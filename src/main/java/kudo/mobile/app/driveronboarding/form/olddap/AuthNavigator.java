package kudo.mobile.app.driveronboarding.form.olddap;

import kudo.mobile.app.common.base.KudoBaseActivity;

/**
 * Shows the two information messages of the old driver menu, each in an info dialog with a
 * single OK button.
 */
final class AuthNavigator {

  private static final String FIRST_MESSAGE_TAG = "old_driver_first_message";
  private static final String SECOND_MESSAGE_TAG = "old_driver_second_message";

  private AuthNavigator() {
  }

  static void showFirstMessage(KudoBaseActivity<?, ?> activity, String text) {
    activity.showInfoDialog(null, text, activity.getString(android.R.string.ok), FIRST_MESSAGE_TAG);
  }

  static void showSecondMessage(KudoBaseActivity<?, ?> activity, String text) {
    activity.showInfoDialog(null, text, activity.getString(android.R.string.ok), SECOND_MESSAGE_TAG);
  }
}
