/*
 * Declares LoginView, the screen operations that LoginPresenter, CheckUserStatusCallback and
 * NetworkStatusCallback call to show loading, dialogs and errors and to navigate. It extends
 * StatusCallback, so a member the presenter uses but that is not listed here, such as
 * showApiErrorDialog, comes from there.
 */
package kudo.mobile.app.onboarding.login;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;

interface LoginContract {

  interface LoginView extends StatusCallback {

    void showLoadingIndicator();

    void hideLoadingDialog();

    void showLoadingState();

    void resetInputs();

    void clearErrors();

    void disableSubmitButton();

    void setLoadingVisible(boolean visible);

    void navigateToHome();

    void navigateToNextStep();

    void navigateToRegistration();

    void setFormEnabled(boolean enabled);

    void showVerificationPrompt();

    void clearForm();

    void showErrorMessage(String message);

    void showSuccessMessage();

    void showStoreOnboarding(UserStatus status, StoreOnboarding onboarding, String addedInfo);

    void showStoreStatusError(UserStatus status);

    /**
     * checkUserStatus2 passes 0 for an empty input and 1 for input that is neither a valid email
     * nor a valid phone.
     */
    void showInputError(int errorCode);

    void showMessageDialog(String message);

    void showErrorDialog(String title, String message);

    void showDialog(String title, String message);

    void showUserStatusError(UserStatus status);

    void showServerError();

    void showRetryOption();

    void hideDialog();
  }
}
