/*
 * Declares the asynchronous onboarding operations: checking a user's status, requesting and
 * checking OTPs, reading store types, store statuses and address details, uploading and verifying
 * images, and submitting registration steps and a confirmation. Each operation takes its own
 * callback interface, and the outcome reaches the caller only through that callback. The callbacks
 * differ in shape: most pair onSuccess with onError(code, message), some report through onActive,
 * onInactive or onAborted instead, and StoreAddressCallback reports errors by code alone.
 */
package kudo.mobile.sdk.phantom.onboarding;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.AutoRejectKtpToggle;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.StoreOtp;
import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.entity.StoreType;

public interface OnboardingService {

  void checkUserStatus(String phoneNumber, String email, long statusOnboardingType,
               UserStatusCallback callback);

  void checkAutoRejectKtpToggle(AutoRejectKtpCallback callback);

  void checkOtp(String phoneNumber, String otpCode, OtpCheckCallback callback);

  void fetchStoreTypes(StoreTypeCallback callback);

  void fetchStoreStatus(long storeId, long locationId, long storeType,
                        StoreStatusCallback callback);

  void fetchStoreStatusDetail(long storeId, long locationId, StoreStatusDetailCallback callback);

  void fetchStoreAddressDetail(String postalCode, String subdistrict, StoreAddressCallback callback);

  void fetchAgentDetail(long partnerId, String userName, AgentDetailCallback callback);

  void fetchOtp(String phoneNumber, OtpCallback callback);

  void uploadImage(byte[] imageFile, UploadImageCallback callback);

  void verifyImage(byte[] imageFile, VerifyImageCallback callback);

  /**
   * registrationStep is typed Object; OnboardingServiceImpl routes it by its runtime class to one
   * of seven registration endpoints.
   */
  void submitRegistration(Object registrationStep, RegistrationCallback callback);

  void submitConfirmation(long partnerTypeId, String is_json, int updateTime, String updateBy,
                          long partnerId, long locationId, long regionId, long subRegionId,
                          ConfirmationCallback callback);

  /**
   * Status is conveyed by which method is called, not by a value; OnboardingServiceImpl calls
   * neither onActive nor onInactive for a status it does not recognise.
   */
  interface UserStatusCallback {

    void onError(int errorCode, String message);

    void onActive();

    void onInactive();
  }

  interface AutoRejectKtpCallback {

    void onSuccess(AutoRejectKtpToggle autoRejectKtpToggle);

    void onAborted();
  }

  interface OtpCallback {

    void onSuccess(StoreOtp otp);

    void onError(int errorCode, String message);
  }

  interface OtpCheckCallback {

    void onSuccess();

    void onError(int errorCode, String message);
  }

  interface StoreTypeCallback {

    void onSuccess(List<StoreType> storeTypes);

    void onError(int errorCode, String message);
  }

  interface StoreStatusCallback {

    void onSuccess(List<StoreStatusList> result);

    void onError(int errorCode, String message);
  }

  interface StoreStatusDetailCallback {

    void onSuccess(List<StoreStatusDetailList> result);

    void onError(int errorCode, String message);
  }

  /**
   * onError carries only a code with no message, so the server's text and any exception text are
   * lost on this path.
   */
  interface StoreAddressCallback {

    void onSuccess(StoreStatusAddressDetail result);

    void onError(int errorCode);
  }

  interface AgentDetailCallback {

    void onSuccess(RegistrationResponse result);

    void onError(int errorCode, String message);
  }

  interface UploadImageCallback {

    void onSuccess(String imageUrl);

    void onAborted();
  }

  /**
   * Has no success method; OnboardingServiceImpl reports a successful verification response
   * through onAborted.
   */
  interface VerifyImageCallback {

    void onAborted();

    void onError(int errorCode, String message);
  }

  interface RegistrationCallback {

    void onSuccess(RegistrationResponse result);

    void onError(int errorCode, String message);
  }

  /**
   * Also has no success method; OnboardingServiceImpl reports a successful confirmation response
   * through onAborted.
   */
  interface ConfirmationCallback {

    void onError(int errorCode, String message);

    void onAborted();
  }
}
