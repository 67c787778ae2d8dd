package kudo.mobile.sdk.phantom.onboarding.phonenumber;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.util.HashUtils;
import kudo.mobile.sdk.phantom.util.PhoneFormatter;

public final class PhoneNumberPresenter extends BasePresenter<PhoneNumberContract.PhoneNumberView> {

  private OnboardingService onboardingRepository;

  public PhoneNumberPresenter(PhoneNumberContract.PhoneNumberView view,
      OnboardingService onboardingRepository) {
    attachView(view);
    this.onboardingRepository = onboardingRepository;
  }

  public final void start() {
    view.setupListeners();
  }

  /**
   * Validates the entered phone number.
   *
   * If valid, asks the user for confirmation.
   * If not valid, shows an error.
   *
   * @param phone Phone number without the country code.
   */
  public final void onPhoneNumberChanged(String phone) {
    boolean isVerify = false;
    // A leading 0 or fewer than 8 characters is rejected. For example, "0812345678" and "812345"
    // fail, while "81234567" passes.
    if (phone.startsWith("0") || (phone.length() < 8)) {
      if (isViewAttached()) {
        view.showInvalidPhoneError();
      }

    } else if (phone.isEmpty()) {
      if (isViewAttached()) {
        view.showEmptyPhoneError();
      }

    } else {
      isVerify = true;
    }
    // Confirmation is shown only when validation passed and a view is still attached.
    if (isViewAttached() && isVerify) {
      view.showConfirmation();
    }
  }

  /**
   * Checks the status of the given phone number and reports the result to the view.
   *
   * @param phone - Phone number without the country code.
   * @param apiKey - Key used to sign the request.
   */
  public final void requestOtp(String phone, String apiKey) {
    view.showLoading();
    // The same normalized number and timestamp go into both the HMAC and the request, so they must
    // not change between these steps. For example, "81234567" becomes "+6281234567" before
    // normalizing.
    String normalizedPhoneNumber = PhoneFormatter.normalizePhoneNumber("+62" + phone);
    long currentTimeStamp = HashUtils.getCurrentTimeMillis();
    final String hmac = HashUtils.hmacSha256(normalizedPhoneNumber, apiKey, currentTimeStamp);
    onboardingRepository.checkUserStatus(normalizedPhoneNumber,
        hmac, currentTimeStamp, new OnboardingService.UserStatusCallback() {
      @Override
      public void onInactive() {
        // Callbacks can arrive after onDestroy has detached the view. In that case they return
        // without touching the UI, including the loading indicator.
        if (!isViewAttached()) {
          return;
        }
        view.hideLoading();
        view.openOtpScreen();
      }

      @Override
      public void onActive() {
        if (!isViewAttached()) {
          return;
        }
        view.hideLoading();
        view.showStatusError();
      }

      @Override
      public void onError(int code, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.hideLoading();
        switch (code) {
          case 7:
            view.showStatusError();
            break;
          case 1:
            view.showInvalidNumberError();
            break;
          // Any other code shows the server message, or the generic error text if that message is
          // empty.
          default:
            view.showError(message);
            break;
        }
      }
    });
  }
}
