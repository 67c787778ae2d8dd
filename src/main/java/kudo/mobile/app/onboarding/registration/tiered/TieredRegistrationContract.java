/*
 * Declares the two sides of the tiered registration screens: View2 lists the UI operations a
 * presenter can drive, from progress and error display to form, spinner, OTP and phone-change
 * screens, and Presenter lists the entry points a view calls into. View2 also inherits the
 * StatusCallback operations.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import java.util.List;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UserTiered;

public final class TieredRegistrationContract {
  interface View2 extends StatusCallback {
    void showUserTiered(UserTiered userTiered);

    void setStep(int step);

    void showProgress(String message);

    void hideProgress();

    void showNoInternet();

    void showErrorDialog(String title, String message);

    void showTimeout();

    void showJobTypes(List<JobType> jobTypes);

    void showStoreTypes(List<StoreType> storeTypes);

    /**
     * Opens OTP entry; the verification presenter passes a RequestOtp with time 60000, the
     * update-profile token returned by its PIN check, and the changePhone flag and phone number it
     * was given.
     */
    void showOtpScreen(RequestOtp requestOtp, String updateProfileToken,
        boolean changePhone, String currentPhone);

    void showErrorMessage(String message);

    void setupForm();

    void setupTextWatchers();

    void showNameError(String error);

    void showPhoneError(String error);

    void showForm(UserTiered userTiered, StoreOnboarding storeDetailBean);

    void showPasswordForm(UserTiered tiered);

    /**
     * Keeps the account type the registration was made with; the form sends it back as the step
     * argument of submitTieredForm.
     */
    void setAccountType(int accountType);

    void hideJobTypeProgress();

    void showJobTypeProgress();

    void hideStoreTypeProgress();

    void showStoreTypeProgress();

    void setupSpinners();

    void showPhoneChangeForm();

    void shakeInput();

    void showMessage(String message);

    /**
     * The verification presenter passes accountStatus == 1 as the flag to both this and
     * hideChangePhone, while the registration form throws UnsupportedOperationException for both.
     */
    void showChangePhone(boolean visible);

    void hideChangePhone(boolean visible);

    void showRetry();

    void showPasswordError(String message);

    void showFieldError(String message);
  }

  interface Presenter {

    /**
     * In the verification presenter currentPhone is dereferenced and changePhone may be unboxed,
     * so both must be non-null there.
     */
    void verifyAndSubmit(final String currentPhone, final String newPhone,
        final Boolean changePhone);

    void handleChangePhone(Boolean changePhone);

    void start();
  }
}
