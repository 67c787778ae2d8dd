/*
 * Presents the tiered registration form: start loads job types and store types for the spinners,
 * and submitTieredForm validates the input and sends the main registration. Each callback first
 * checks hasValue and returns if the view is gone. Error codes 1, 5 and 7 lead to a timeout
 * message, a generic error and a no-internet message, and any other code to an API error dialog.
 * Submission runs inside a Leanplum variables-changed handler, whose sHitApiStoreOnboarding flag
 * decides whether the phone number is checked for store onboarding before registering. After a
 * successful submit the typed values are copied onto the user and the password form is shown.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.List;

import android.text.TextUtils;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.login.LoginDataSource;
import kudo.mobile.app.util.DeviceInfo;

public final class RegistrationTieredPresenter extends TieredFormPresenterBase {

  /**
   * Supplies the job and store type lists as well as the phone check and registration calls.
   */
  LoginDataSource loginService;

  protected RegistrationTieredPresenter(TieredRegistrationContract.View2 view,
      LoginDataSource loginService, TieredApi api) {
    super(view, api);
    this.loginService = loginService;
  }

  @Override
  public final void verifyAndSubmit(String napName, String napEmail, Boolean requestOtp) {
    // This presenter does not support this call, and calling it throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void handleChangePhone(Boolean update) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void start() {
    // init spinners
    value.setupSpinners();

    // show progress bar
    value.showJobTypeProgress();

    loginService.getJobTypes(new Callback<List<JobType>>() {
      @Override
      public void onSuccess(List<JobType> data) {
        // Guards against the view having been detached before the reply arrives.
        if (!hasValue()) return;

        value.hideJobTypeProgress();

        value.showJobTypes(data);
      }

      @Override
      public void onError(final int errorCode, String errorMessage) {
        if (!hasValue()) return;

        value.hideJobTypeProgress();

        // Code 1 shows a timeout, code 5 the generic error message and code 7 no internet; other
        // codes go to the API error dialog with their message.
        switch (errorCode) {

          case 1:
            value.showTimeout();
            break;

          case 5:
            value.showErrorMessage(
                KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
            break;

          case 7:
            value.showNoInternet();
            break;

          default:
            value.showApiErrorDialog(errorMessage, errorCode);
            break;
        }
      }
    });

    value.showStoreTypeProgress();

    // Store types load the same way, with the same error handling.
    loginService.getStoreTypes(new Callback<List<StoreType>>() {
      @Override
      public void onSuccess(List<StoreType> data) {
        if (!hasValue()) return;

        value.hideStoreTypeProgress();

        value.showStoreTypes(data);
      }

      @Override
      public void onError(final int errorCode, String errorMessage) {
        if (!hasValue()) return;

        value.hideStoreTypeProgress();

        switch (errorCode) {

          case 1:
            value.showTimeout();
            break;

          case 5:
            value.showErrorMessage(
                KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
            break;

          case 7:
            value.showNoInternet();
            break;

          default:
            value.showApiErrorDialog(errorMessage, errorCode);
            break;
        }
      }
    });
  }

  @Override
  public final void submitTieredForm(final UserTiered tiered, int accountType,
      final String napName, final String napHP, String napEmail, String napReferralCode,
      final String facebookId, int jobTypeId, int storeType, int storePosType, boolean unlink,
      String activationCode) {
    // Name and phone must pass validateFields; otherwise the input shakes and nothing is sent.
    if (!validateFields(napName, napHP)) {
      value.shakeInput();
      return;
    }

    final String name = napName;
    final String phone = napHP;
    final String email = napEmail;
    final String referralCode = napReferralCode;

    final int type;

    // Account type is 0 when the user already has a phone number, 1 when the user has only an
    // email, and otherwise the passed accountType.
    if (tiered.getPhone() != null) {
      type = 0;
    } else if (tiered.getEmail() != null) {
      type = 1;
    } else {
      type = accountType;
    }

    // Invalid when a job type is picked without a store type, or when neither a job type nor a POS
    // store type is set. For example, jobTypeId 3 with storeType 0 fails, jobTypeId 0 with
    // storePosType 0 fails, and jobTypeId 0 with storePosType 2 passes.
    final boolean isJobTypeValid =
        (jobTypeId != 0 && storeType == 0) ? false : !(jobTypeId == 0 && storePosType == 0);

    if (!isJobTypeValid) {
      value.shakeInput();
      return;
    }

    // Final copies, so that the nested callbacks can read these values.
    final int uType = type;
    final int jobTypeIdf = jobTypeId;
    final int storeTypef = storeType;
    final int storePosTypef = storePosType;

    // All the submit work runs inside this Leanplum handler rather than directly in this method.
    Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        // If the view is gone, the handler removes itself and does nothing else.
        if (!hasValue()) {
          Leanplum.removeVariablesChangedHandler(this);
          return;
        }
        // With the flag set, the phone number is checked first; otherwise registration is
        // submitted directly.
        if (KudoLeanplumVariables.sHitApiStoreOnboarding) {
          value.showProgress(
              KudoMobileApplication_.getInstance().getString(R.string.please_wait));

          loginService.checkPhoneNumber(phone, new Callback<StoreOnboarding>() {
            @Override
            public void onSuccess(StoreOnboarding data) {
              if (!hasValue()) return;

              value.hideProgress();

              // Status "0" calls showForm with the user and the returned data instead of
              // registering; any other status goes on to registration.
              if (data.getStatus().equalsIgnoreCase("0")) {
                value.showForm(tiered, data);
              } else {
                value.showProgress(
                    KudoMobileApplication_.getInstance().getString(R.string.please_wait));

                loginService.submitMainRegistration(name, email, phone, referralCode,
                    tiered.getFacebookid(), DeviceInfo.getDeviceInfo(), jobTypeIdf, storeTypef,
                    storePosTypef,
                    new Callback<String>() {
                      @Override
                      public void onSuccess(String data) {
                        if (!hasValue()) return;

                        value.hideProgress();

                        // Only non-empty values overwrite the user, so a blank email leaves the
                        // user's existing email in place.
                        if (!TextUtils.isEmpty(name)) {
                          tiered.setName(name);
                        }

                        if (!TextUtils.isEmpty(phone)) {
                          tiered.setPhone(phone);
                        }

                        if (!TextUtils.isEmpty(email)) {
                          tiered.setEmail(email);
                        }

                        if (!TextUtils.isEmpty(referralCode)) {
                          tiered.setReferralcode(referralCode);
                        }

                        // The password form is shown with the updated user before the account type
                        // is set.
                        value.showPasswordForm(tiered);

                        value.setAccountType(uType);
                      }

                      @Override
                      public void onError(final int errorCode, String errorMessage) {
                        if (!hasValue()) return;

                        value.hideProgress();

                        switch (errorCode) {
                          case 1:
                            value.showTimeout();
                            break;

                          case 5:
                            value.showErrorMessage(
                                KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
                            break;

                          case 7:
                            value.showNoInternet();
                            break;

                          default:
                            value.showApiErrorDialog(errorMessage, errorCode);
                            break;
                        }
                      }
                    });
              }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
              // A failed phone check does not stop registration: progress is reset and the submit
              // goes ahead just as for a non-"0" status.
              if (!hasValue()) return;

              value.hideProgress();

              value.showProgress(
                  KudoMobileApplication_.getInstance().getString(R.string.please_wait));

              loginService.submitMainRegistration(name, email, phone, referralCode,
                  tiered.getFacebookid(), DeviceInfo.getDeviceInfo(), jobTypeIdf, storeTypef,
                  storePosTypef,
                  new Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                      if (!hasValue()) return;

                      value.hideProgress();

                      if (!TextUtils.isEmpty(name)) {
                        tiered.setName(name);
                      }

                      if (!TextUtils.isEmpty(phone)) {
                        tiered.setPhone(phone);
                      }

                      if (!TextUtils.isEmpty(email)) {
                        tiered.setEmail(email);
                      }

                      if (!TextUtils.isEmpty(referralCode)) {
                        tiered.setReferralcode(referralCode);
                      }

                      value.showPasswordForm(tiered);

                      value.setAccountType(uType);
                    }

                    @Override
                    public void onError(final int errorCode, String errorMessage) {
                      if (!hasValue()) return;

                      value.hideProgress();

                      switch (errorCode) {
                        case 1:
                          value.showTimeout();
                          break;

                        case 5:
                          value.showErrorMessage(
                              KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
                          break;

                        case 7:
                          value.showNoInternet();
                          break;

                        default:
                          value.showApiErrorDialog(errorMessage, errorCode);
                          break;
                      }
                    }
                  });
            }
          });
        } else {
          // With the flag off, registration is submitted without the phone check.
          value.showProgress(
              KudoMobileApplication_.getInstance().getString(R.string.please_wait));
          loginService.submitMainRegistration(name, email, phone, referralCode,
              tiered.getFacebookid(), DeviceInfo.getDeviceInfo(), jobTypeIdf, storeTypef,
              storePosTypef,
              new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                  if (!hasValue()) return;

                  value.hideProgress();

                  if (!TextUtils.isEmpty(name)) {
                    tiered.setName(name);
                  }

                  if (!TextUtils.isEmpty(phone)) {
                    tiered.setPhone(phone);
                  }

                  if (!TextUtils.isEmpty(email)) {
                    tiered.setEmail(email);
                  }

                  if (!TextUtils.isEmpty(referralCode)) {
                    tiered.setReferralcode(referralCode);
                  }

                  value.showPasswordForm(tiered);

                  value.setAccountType(uType);
                }

                @Override
                public void onError(final int errorCode, String errorMessage) {
                  if (!hasValue()) return;

                  value.hideProgress();

                  switch (errorCode) {
                    case 1:
                      value.showTimeout();
                      break;

                    case 5:
                      value.showErrorMessage(
                          KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
                      break;

                    case 7:
                      value.showNoInternet();
                      break;

                    default:
                      value.showApiErrorDialog(errorMessage, errorCode);
                      break;
                  }
                }
              });
        }
        // The handler unregisters itself once the calls have started, not when they finish, so
        // later variable changes do not submit again.
        Leanplum.removeVariablesChangedHandler(this);
      }
    });
  }
}
