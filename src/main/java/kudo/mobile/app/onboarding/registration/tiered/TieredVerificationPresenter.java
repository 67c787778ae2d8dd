/*
 * Drives the profile verification and update flow against a TieredApi model. verifyAndSubmit loads
 * the wallet balance, stores the status of the last sub-balance in accountStatus, and either opens
 * the phone-change form or defers to handleChangePhone, which turns that stored status into the
 * flag for showChangePhone or hideChangePhone. submitTieredForm validates name and phone, checks
 * the PIN, and then either opens OTP entry or sends an account update. Each callback checks
 * hasValue() before touching the view, and error codes 1, 5 and 7 map to timeout, generic message
 * and no-internet screens, with other codes going to an API error dialog.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import com.google.gson.JsonObject;

import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.profile.CheckPinBody;
import kudo.mobile.app.entity.profile.CheckPinResult;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.registration.tiered.TieredRegistrationContract.View2;
import kudo.mobile.app.wallet.entity.SubBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class TieredVerificationPresenter extends TieredFormPresenterBase {
  /**
   * Written only by a successful verifyAndSubmit; handleChangePhone reads it, so calling that
   * first sees 0 or a value left from an earlier fetch.
   */
  private int accountStatus;

  TieredVerificationPresenter(final View2 view, final TieredApi model) {
    super(view, model);
  }

  @Override
  public void verifyAndSubmit(final String currentPhone, final String newPhone,
      final Boolean changePhone) {
    value.showProgress(application.getString(R.string.please_wait));
    model.fetchWalletBalance(new Callback<WalletBalanceTotal>() {
      @Override
      public void onSuccess(final WalletBalanceTotal walletBalanceTotal) {
        if (!hasValue()) return;
        value.hideProgress();
        // Only the last sub-balance's status survives the loop. Example: statuses 1 then 3 leave
        // accountStatus 3; an empty list keeps the previous value.
        for (SubBalance balance : walletBalanceTotal.getSubBalances()) {
          accountStatus = balance.getStatus();
        }
        // Example: currentPhone "0812" and newPhone "0813" with status 1 open the phone-change
        // form; the same numbers with status 2, or equal numbers with any status, go to
        // handleChangePhone. currentPhone must be non-null.
        if (currentPhone.equalsIgnoreCase(newPhone) || accountStatus != 1) {
          handleChangePhone(changePhone);
        } else {
          value.showPhoneChangeForm();
        }
      }

      @Override
      public void onError(final int errorCode, final String errorMessage) {
        if (!hasValue()) return;
        value.hideProgress();
        switch (errorCode) {
          case 1:
            value.showTimeout();
            break;

          case 5:
            value.showErrorMessage(application.getString(R.string.generic_error_message));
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
  public void handleChangePhone(final Boolean changePhone) {
    // changePhone is unboxed here, so a null Boolean throws NullPointerException.
    if (changePhone) {
      value.showChangePhone(accountStatus == 1);
    } else {
      value.hideChangePhone(accountStatus == 1);
    }
  }

  @Override
  public void start() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void submitTieredForm(final UserTiered updateProfileBean, final int step,
      final String name, final String phone, final String email, final String referralCode,
      final String pin, final int hasStore, final int storeTypeId, final int jobTypeId,
      final boolean changePhone, final String currentPhone) {
    // Only name and phone are checked; on failure the input shakes and no request is made.
    if (validateFields(name, phone)) {
      value.showProgress(application.getString(R.string.please_wait));
      model.checkPin(new CheckPinBody(pin, phone), new Callback<CheckPinResult>() {
        @Override
        public void onSuccess(final CheckPinResult result) {
          if (!hasValue()) return;
          // On the change-phone path the progress is hidden before navigating; otherwise it stays
          // up until the chained updateAccount call reports back.
          if (result.isChangePhone()) {
            value.hideProgress();
            RequestOtp otp = new RequestOtp();
            otp.setTime(60000);
            value.showOtpScreen(otp, result.getUpdateProfileToken(),
                changePhone, currentPhone);
          } else {
            // Request body of the form {"account": <serialized AccountBean>}
            JsonObject account = new JsonObject();
            // The body carries the name, phone and email given here plus the update-profile token
            // from the PIN check result.
            account.add("account", kudo.mobile.app.rest.KudoApi.gson.toJsonTree(
                new kudo.mobile.app.entity.session.UserTiered.AccountBean(name, phone, email,
                    result.getUpdateProfileToken())));
            model.updateAccount(account, new Callback<kudo.mobile.app.entity.session.UserTiered.AccountBean>() {
              @Override
              public void onSuccess(final kudo.mobile.app.entity.session.UserTiered.AccountBean s) {
                if (!hasValue()) return;
                value.hideProgress();
                value.showMessage(application.getString(R.string.update_profile_success));
              }

              @Override
              public void onError(final int errorCode, final String errorMessage) {
                if (!hasValue()) return;
                value.hideProgress();
                switch (errorCode) {
                  case 1:
                    value.showTimeout();
                    break;

                  case 5:
                    value.showErrorMessage(application.getString(R.string.generic_error_message));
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
        public void onError(final int errorCode, final String errorMessage) {
          if (!hasValue()) return;
          value.hideProgress();
          switch (errorCode) {
            case 1:
              value.showTimeout();
              break;

            case 5:
              value.showErrorMessage(application.getString(R.string.generic_error_message));
              break;

            case 7:
              value.showNoInternet();
              break;

            // Code 2004 is handled only on the PIN check, where it shows the wrong-PIN dialog
            // instead of the API error dialog.
            case 2004:
              value.showErrorDialog(application.getString(R.string.oops),
                  application.getString(R.string.confirmation_failed_desc_wrong_pin));
              break;

            default:
              value.showApiErrorDialog(errorMessage, errorCode);
              break;
          }
        }
      });
    } else {
      value.shakeInput();
    }
  }
}
