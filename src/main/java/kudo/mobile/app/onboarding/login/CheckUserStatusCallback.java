/*
 * Receives the outcome of the user-status request that LoginPresenter.checkUserStatus2 enqueues
 * and turns it into presenter calls. A success goes to handleUserStatus, together with a flag
 * saying whether an earlier, different registration status is still stored. A server error or a
 * transport failure hides loading and calls setFormEnabled(false). It then branches on whether
 * RegistrationPrefs holds an activation code: if so, the stored status is replayed through
 * retryUserStatus; otherwise the inputs are reset and an error dialog is shown.
 */
package kudo.mobile.app.onboarding.login;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.rest.ResultCallback;

final class CheckUserStatusCallback implements ResultCallback<UserStatus> {
  final LoginPresenter presenter;
  final RegistrationPrefs registrationPrefs;
  final String phone, email;

  CheckUserStatusCallback(LoginPresenter presenter, RegistrationPrefs registrationPrefs, String phone, String email) {
    this.presenter = presenter;
    this.registrationPrefs = registrationPrefs;
    this.phone = phone;
    this.email = email;
  }

  @Override
  public final void onSuccess(UserStatus status) {
    int statusCode = status.getStatus();
    // True only when the presenter's hasSessionChanged is false, a status is stored and it differs
    // from the returned one. For example, stored 7 and returned 5 gives true, so handleUserStatus
    // shows the rejected dialog; stored 7 and returned 7 gives false.
    boolean isOngoingRegistration = !presenter.hasSessionChanged && registrationPrefs.getRegistrationStatus().exists() && registrationPrefs.getRegistrationStatus().get() != statusCode;
    String activationCode = status.getActivationCode();
    presenter.handleUserStatus(statusCode, isOngoingRegistration, activationCode, phone, email, status, registrationPrefs);
  }

  @Override
  public final void onError(int code, String message) {
    presenter.value.hideLoadingDialog();
    presenter.value.setFormEnabled(false);
    if (registrationPrefs.getActivationCode().exists()) {
      // Fall back to the stored registration status if there is an existing activation session
      presenter.retryUserStatus(registrationPrefs.getRegistrationStatus().get(), registrationPrefs.getActivationCode().get(), phone, email, registrationPrefs);
      presenter.value.showErrorMessage(
          KudoMobileApplication_.cancelNotifications().getString(R.string.error_checking_user_status_dialog_title));
    } else {
      presenter.value.resetInputs();
      presenter.value.showErrorDialog(
          KudoMobileApplication_.cancelNotifications().getString(R.string.error_checking_user_status_dialog_title),
          message);
    }
  }

  @Override
  public final void onFailure(Throwable t) {
    presenter.value.hideLoadingDialog();
    presenter.value.setFormEnabled(false);
    if (registrationPrefs.getActivationCode().exists()) {
      presenter.retryUserStatus(registrationPrefs.getRegistrationStatus().get(), registrationPrefs.getActivationCode().get(), phone, email, registrationPrefs);
      presenter.value.showErrorMessage(
          KudoMobileApplication_.cancelNotifications().getString(R.string.error_checking_user_status_dialog_title));
    } else {
      presenter.value.resetInputs();
      // A transport failure carries no server message, so the dialog body is a generic suggestion
      // instead of the message that onError shows.
      presenter.value.showErrorDialog(
          KudoMobileApplication_.cancelNotifications().getString(R.string.error_checking_user_status_dialog_title),
          KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_suggestion));
    }
  }
}
