/*
 * Declares the view interface for a password-entry screen: it extends StatusCallback with calls
 * for form setup, progress and snackbar feedback, input errors, and handing off to store
 * onboarding or verification.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import kudo.mobile.app.base.StatusCallback;

public final class TieredOtpContract {

  interface TieredPasswordView extends StatusCallback {
    void setupView();

    void setupTermsLinks();

    void showMessage(String message);

    void showSnackbar(String message);

    void hideProgress();

    void shakeInput();

    void resetForm();

    void dismissLoading();

    void showPhoneError(String message);

    void showPasswordError(String message);

    void disablePhoneInput();

    void disablePasswordInput();

    void submitOnboarding(String createdAt, long newId, String phoneNumber, String name, long oldId,
        String storeName);

    void submitVerification(String createdAt, long newId, String phoneNumber, String name);
  }
}
