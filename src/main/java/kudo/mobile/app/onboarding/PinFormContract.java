/*
 * Contract between ChangePinPresenter and the PIN dialog: per-field error hooks plus onSubmitted.
 */
package kudo.mobile.app.onboarding;

public interface PinFormContract {

  /**
   * onSubmitted is called only after all three fields pass validation.
   */
  interface PinFormView {

    void showOldError(String message);

    void showNewError(String message);

    void showConfirmError(String message);

    void onSubmitted(String oldPinString, String newPinString);
  }
}
