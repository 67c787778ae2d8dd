package kudo.mobile.app.onboarding.registration.tiered;

import java.util.List;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UserTiered;

/**
 * Holds the view and presenter interfaces shared by the tiered registration and verification
 * screens.
 */
public final class TieredRegistrationContract {
  /**
   * Implementations may throw UnsupportedOperationException for calls their own flow never makes,
   * as the registration form does for the phone change methods.
   */
  interface View2 extends StatusCallback {
    void showUserTiered(UserTiered userTiered);

    void setStep(int step);

    void showProgressDialog(String message);

    void dismissLoading();

    void showMaintenance();

    void showErrorDialog(String title, String message);

    void showNoConnection();

    void showJobTypes(List<JobType> jobTypes);

    void showStoreTypes(List<StoreType> storeTypes);

    void showOtpScreen(RequestOtp requestOtp, String updateProfileToken,
        boolean changePhone, String currentPhone);

    void showErrorMessage(String message);

    void populateFields();

    void showForm(UserTiered userTiered, StoreOnboarding storeDetailBean);

    void hideJobTypeProgress();

    void showJobTypeProgress();

    void hideStoreTypeProgress();

    void showStoreTypeProgress();

    void setupSpinners();

    void showPhoneChangeForm();

    void showValidationError();

    void showMessage(String message);

    /**
     * The presenter passes whether the account status is 1, for both this method and
     * hideChangePhone.
     */
    void showChangePhone(boolean visible);

    void hideChangePhone(boolean visible);

    void showRetry();

    void showPasswordError(String message);

    void showFieldError(String message);
  }

  interface Presenter {

    void verifyAndSubmit(final String currentPhone, final String newPhone,
        final Boolean changePhone);

    void handleChangePhone(Boolean changePhone);

    void start();
  }
}
