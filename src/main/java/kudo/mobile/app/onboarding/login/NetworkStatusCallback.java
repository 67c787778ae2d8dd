/*
 * Handles the retry and cancel outcomes of the user-status request, sharing the presenter, prefs,
 * phone and email with CheckUserStatusCallback. When an activation code is stored, onRetry falls
 * back to the stored registration status through retryUserStatus. Otherwise it resets the inputs
 * and shows the no-internet message. onCancel never consults the stored status: it always resets
 * the inputs and shows the timeout message.
 */
package kudo.mobile.app.onboarding.login;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.rest.RetryCallback;

final class NetworkStatusCallback implements RetryCallback {

  final LoginPresenter presenter;
  final RegistrationPrefs registrationPrefs;
  final String phone, email;

  NetworkStatusCallback(LoginPresenter presenter, RegistrationPrefs registrationPrefs, String phone, String email) {
    this.presenter = presenter;
    this.registrationPrefs = registrationPrefs;
    this.phone = phone;
    this.email = email;
  }

  @Override
  public final void onRetry() {
    presenter.value.hideLoadingDialog();
    presenter.value.setFormEnabled(false);
    if (registrationPrefs.getActivationCode().exists()) {
      presenter.retryUserStatus(registrationPrefs.getRegistrationStatus().get(), registrationPrefs.getActivationCode().get(), phone, email, registrationPrefs);
      presenter.value.showErrorMessage(
          KudoMobileApplication_.cancelNotifications().getString(R.string.error_checking_user_status_dialog_title));
    } else {
      presenter.value.resetInputs();
      presenter.value.showErrorMessage(
          KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
    }
  }

  @Override
  public final void onCancel() {
    presenter.value.hideLoadingDialog();
    presenter.value.setFormEnabled(false);
    presenter.value.resetInputs();
    presenter.value.showErrorMessage(
        KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
  }
}
