/*
 * Receives the change-PIN dialog's callbacks: it shows a wait message and passes the old and new
 * PIN to the settings presenter, and it hides the keyboard on dismiss.
 */
package kudo.mobile.app.onboarding.settings;

import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.ChangePinDialogFragment;
import kudo.mobile.app.util.KeyboardUtils;

final class SettingChangePinListener
    implements ChangePinDialogFragment.OnPinChangeListener {

  final SettingActivity activity;

  SettingChangePinListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onPinChanged(String oldPin, String newPin) {
    activity.showLoading(activity.getString(R.string.please_wait));
    activity.presenter.changePin(oldPin, newPin);
  }

  @Override public void onDismissed() {
    KeyboardUtils.hideKeyboard(activity);
  }
}
