/*
 * Receives the password dialog's callbacks for a PIN reset: it shows a fixed loading text and
 * passes the password to the presenter's resetPin, and it hides the keyboard on dismiss.
 */
package kudo.mobile.app.onboarding.settings;

import kudo.mobile.app.onboarding.PasswordInputDialogFragment;
import kudo.mobile.app.util.KeyboardUtils;

final class SettingPasswordInputListener implements
    PasswordInputDialogFragment.OnPasswordInputListener {

  final SettingActivity activity;

  SettingPasswordInputListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onPasswordEntered(String password) {
    activity.showLoading((CharSequence) "Me-reset PIN Acme");
    // The same password may be sent again later through the retry action in showResetPinError.
    activity.presenter.resetPin(password);
  }

  @Override public void onDismissed() {
    KeyboardUtils.hideKeyboard(activity);
  }
}
