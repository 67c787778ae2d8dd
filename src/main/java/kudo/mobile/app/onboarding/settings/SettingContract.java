/*
 * Declares what the settings presenter may call on its view: loading and progress state, numeric
 * result codes, reset-PIN outcomes, and logout, PIN-lock and PIN-verified events, plus
 * StatusCallback's methods.
 */
package kudo.mobile.app.onboarding.settings;

import kudo.mobile.app.base.StatusCallback;

interface SettingContract {

  interface View2 extends StatusCallback {
    void setLoading(boolean isLoading);
    void showError(String message);
    void showResetPinError(int resultCode, String message);
    void showResetPinResult(int resultCode, String message);
    void showResult(int resultCode, String message);
    void showValidationError(String message);
    void hideProgress();
    void onLoggedOut();
    void onPinLocked();
    void onPinVerified();

  }
}
