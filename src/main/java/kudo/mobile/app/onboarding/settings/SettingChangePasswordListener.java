/*
 * Receives the change-password dialog's callbacks: it shows a wait message and passes both
 * passwords to the settings presenter, and it hides the keyboard when the dialog is dismissed.
 */
package kudo.mobile.app.onboarding.settings;

import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.ChangePasswordDialogFragment;
import kudo.mobile.app.util.KeyboardUtils;

final class SettingChangePasswordListener implements
    ChangePasswordDialogFragment.OnPasswordChangeListener {

  final SettingActivity activity;

  SettingChangePasswordListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onPasswordChanged(String oldPassword, String newPassword) {
    // The wait message is shown before the request, so the presenter's callbacks are what clear
    // it.
    activity.showLoading(activity.getString(R.string.please_wait));
    activity.presenter.changePassword(oldPassword, newPassword);
  }

  @Override public void onDismissed() {
    KeyboardUtils.hideKeyboard(activity);
  }
}
