/*
 * Implements the onboarding operations as a process-wide singleton that forwards each request to
 * one of two injected api clients and adapts the result to the caller's callback. Each method
 * obtains a RetryableCall, enqueues it with a ResultCallback for server outcomes and a
 * RetryCallback for retry and cancel, and the caller hears back only through its callback. Most
 * methods pass server errors through with code and message, turn transport failures into code 5
 * with the throwable's message, and report retry as code 7 and cancel as code 1, both with an
 * empty message. checkAutoRejectKtpToggle and uploadImage fold every non-success outcome into
 * onAborted, while verifyImage and submitConfirmation report a successful response through
 * onAborted.
 */
package kudo.mobile.sdk.phantom.onboarding;

import java.util.List;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.sdk.phantom.api.PhantomApiService;
import kudo.mobile.sdk.phantom.api.RegistrationService;
import kudo.mobile.sdk.phantom.entity.AutoRejectKtpToggle;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationConfirmation;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.StoreAgentStatus;
import kudo.mobile.sdk.phantom.entity.StoreOtp;
import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.entity.StoreType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class OnboardingServiceImpl implements OnboardingService {

  /**
   * RegistrationService client, used only by checkUserStatus, fetchOtp and checkOtp.
   */
  private RegistrationService agentStatusApi;
  /**
   * PhantomApiService client, used by every other method: store data, image upload and
   * verification, registration steps, agent detail and confirmation.
   */
  private PhantomApiService registrationApi;

  /**
   * Created by the first getInstance call and returned by every later one.
   */
  private static OnboardingServiceImpl instance;

  /**
   * Synchronized so that concurrent first calls still create a single instance. The clients passed
   * in are used only on that first call; later calls return the existing instance and ignore their
   * arguments.
   */
  public static synchronized OnboardingServiceImpl getInstance(
      RegistrationService agentStatusApi, PhantomApiService registrationApi) {
    if (instance == null) {
      instance = new OnboardingServiceImpl(agentStatusApi, registrationApi);
      return instance;
    } else {
      return instance;
    }
  }

  private OnboardingServiceImpl(
      RegistrationService agentStatusApi, PhantomApiService registrationApi) {
    this.agentStatusApi = agentStatusApi;
    this.registrationApi = registrationApi;
  }

  @Override
  public void checkUserStatus(String phoneNumber, String email, long statusOnboardingType,
      final UserStatusCallback callback) {
    agentStatusApi.checkUserStatus(phoneNumber, email, statusOnboardingType)
        .enqueue(new ResultCallback<StoreAgentStatus>() {
          @Override
          public void onSuccess(StoreAgentStatus result) {
            // "-1" marks an inactive user, "1" an active one; other values are ignored.
            if (result.getStatus().equalsIgnoreCase("-1")) {
              callback.onInactive();
            } else if (result.getStatus().equalsIgnoreCase("1")) {
              callback.onActive();
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            callback.onError(errorCode, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            // A transport failure reaches the caller as code 5 with the exception's own text,
            // which may be null.
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            // A retry prompt is not retried here; it is reported as code 7 with an empty message,
            // so the caller decides whether to call checkUserStatus again.
            callback.onError(7, "");
          }

          @Override
          public void onCancel() {
            // Cancellation is reported as an error with code 1 and an empty message rather than
            // through a separate callback method.
            callback.onError(1, "");
          }
        });
  }

  @Override
  public void fetchOtp(String phoneNumber, final OtpCallback callback) {
    // The StoreOtp body is handed to the caller unchanged; errors map to the same codes as
    // checkUserStatus.
    agentStatusApi.getOtp(phoneNumber).enqueue(new ResultCallback<StoreOtp>() {
      @Override
      public void onSuccess(StoreOtp result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override public void checkOtp(String phoneNumber, String otpCode,
      final OtpCheckCallback callback) {
    // The call is typed as returning StoreOtp, but that body is discarded; the caller only learns
    // through onSuccess that the check succeeded.
    agentStatusApi.checkOtp(phoneNumber, otpCode).enqueue(new ResultCallback<StoreOtp>() {
      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }

      @Override
      public void onSuccess(StoreOtp result) {
        callback.onSuccess();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public void fetchStoreTypes(final StoreTypeCallback callback) {
    // The store type list is passed through as received, with the usual 5, 7 and 1 codes for
    // failure, retry and cancel.
    registrationApi.listStoreType()
        .enqueue(new ResultCallback<List<StoreType>>() {
          @Override
          public void onSuccess(List<StoreType> result) {
            callback.onSuccess(result);
          }

          @Override
          public void onError(int errorCode, String message) {
            callback.onError(errorCode, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, "");
          }

          @Override
          public void onCancel() {
            callback.onError(1, "");
          }
        });
  }

  @Override
  public void checkAutoRejectKtpToggle(final AutoRejectKtpCallback callback) {
    // The server returns a list, but only its first element is handed to the caller.
    registrationApi.autoRejectKtpToggle().enqueue(new ResultCallback<List<AutoRejectKtpToggle>>() {
      @Override
      public void onSuccess(List<AutoRejectKtpToggle> result) {
        callback.onSuccess(result.get(0));
      }

      @Override
      public void onError(int errorCode, String message) {
        // The server's error code and message are dropped; the caller learns only that the toggle
        // check did not complete, the same as on failure, retry or cancel.
        callback.onAborted();
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onAborted();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onAborted();
      }

      @Override
      public void onCancel() {
        callback.onAborted();
      }
    });
  }

  @Override
  public void uploadImage(byte[] imageFile, final UploadImageCallback callback) {
    // The bytes are sent as received, labelled with the image/jpeg media type; the same body setup
    // is repeated in verifyImage.
    MediaType mediaType = MediaType.parse("image/jpeg");
    RequestBody requestBody = RequestBody.create(mediaType, imageFile);

    // The String body of a successful upload is passed on as the image URL; any other outcome
    // becomes onAborted with no code or message.
    registrationApi.uploadImage(requestBody).enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onAborted();
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onAborted();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onAborted();
      }

      @Override
      public void onCancel() {
        callback.onAborted();
      }
    });
  }

  @Override
  public void verifyImage(byte[] imageFile, final VerifyImageCallback callback) {
    MediaType mediaType = MediaType.parse("image/jpeg");
    RequestBody requestBody = RequestBody.create(mediaType, imageFile);

    // A successful response ends in onAborted and its ErrorMessage body is not passed on; server
    // errors, failures, retry and cancel go through onError with their codes.
    registrationApi.verifyImage(requestBody).enqueue(new ResultCallback<ErrorMessage>() {
      @Override public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }

      @Override public void onSuccess(ErrorMessage result) {
        callback.onAborted();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public void fetchStoreStatus(long storeId, long locationId, long storeType,
      final StoreStatusCallback callback) {
    // The three ids are forwarded in the order received and the resulting list is passed through
    // unchanged.
    registrationApi.storeStatus(storeId, locationId, storeType)
        .enqueue(new ResultCallback<List<StoreStatusList>>() {
          @Override
          public void onSuccess(List<StoreStatusList> result) {
            callback.onSuccess(result);
          }

          @Override
          public void onError(int errorCode, String message) {
            callback.onError(errorCode, message);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getMessage());
          }
        }, new RetryCallback() {
          @Override
          public void onRetry() {
            callback.onError(7, "");
          }

          @Override
          public void onCancel() {
            callback.onError(1, "");
          }
        });
  }

  @Override
  public void submitRegistration(final Object registrationStep,
      final RegistrationCallback callback) {

    // Chooses the endpoint from the runtime class of registrationStep, testing six step types in
    // order; any other object, including null, falls through to submitStoreRegistrationStep4. For
    // example, a RegistrationStoreStep2 fails the first four tests and is sent with
    // submitStoreRegistrationStep2.
    RetryableCall<RegistrationResponse> retryableCall = null;

    if (registrationStep instanceof RegistrationAgentStep1) {
      retryableCall = registrationApi.submitAgentRegistrationStep1(registrationStep);
    } else if (registrationStep instanceof RegistrationAgentStep2) {
      retryableCall = registrationApi.submitAgentRegistrationStep2(registrationStep);
    } else if (registrationStep instanceof RegistrationAgentStep3) {
      retryableCall = registrationApi.submitAgentRegistrationStep3(registrationStep);
    } else if (registrationStep instanceof RegistrationStoreStep1) {
      retryableCall = registrationApi.submitStoreRegistrationStep1(registrationStep);
    } else if (registrationStep instanceof RegistrationStoreStep2) {
      retryableCall = registrationApi.submitStoreRegistrationStep2(registrationStep);
    } else if (registrationStep instanceof RegistrationStoreStep3) {
      retryableCall = registrationApi.submitStoreRegistrationStep3(registrationStep);
    } else {
      retryableCall = registrationApi.submitStoreRegistrationStep4(registrationStep);
    }

    // This is reached only if the chosen api method itself returned null; the method then ends
    // without calling back, so the caller's callback never fires.
    if (retryableCall == null) {
      return;
    }

    // Every step endpoint shares one RegistrationResponse handler, so the caller cannot tell from
    // the callback which step was submitted.
    retryableCall.enqueue(new ResultCallback<RegistrationResponse>() {
      @Override
      public void onSuccess(RegistrationResponse result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public void fetchAgentDetail(long partnerId, String username, final AgentDetailCallback callback) {
    // The second argument is always passed as 0; partnerId and username are forwarded as given.
    registrationApi.agentDetail(partnerId, 0, username).enqueue(new ResultCallback<RegistrationResponse>() {
      @Override
      public void onSuccess(RegistrationResponse result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override public void submitConfirmation(long partnerTypeId, String is_json, int updateTime,
      String updateBy, long partnerId, long locationId, long regionId, long subRegionId,
      final ConfirmationCallback callback) {
    // The eight values are packed into one RegistrationConfirmation body in the order received. A
    // successful response is reported through onAborted and its GeneralApiResponse body is not
    // passed on.
    registrationApi.submitConfirmation(
        new RegistrationConfirmation(partnerTypeId, is_json, updateTime, updateBy, partnerId,
            locationId, regionId, subRegionId)).enqueue(new ResultCallback<GeneralApiResponse>() {
      @Override public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }

      @Override public void onSuccess(GeneralApiResponse result) {
        callback.onAborted();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public void fetchStoreStatusDetail(long storeId, long locationId,
      final StoreStatusDetailCallback callback) {

    // The detail list is passed through unchanged; errors map to the same codes as the other
    // methods.
    registrationApi.storeStatusDetail(storeId, locationId).enqueue(new ResultCallback<List<StoreStatusDetailList>>() {
      @Override
      public void onSuccess(List<StoreStatusDetailList> result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5, throwable.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public void onCancel() {
        callback.onError(1, "");
      }
    });

  }

  @Override
  public void fetchStoreAddressDetail(String postalCode, String subdistrict,
      final StoreAddressCallback callback) {

    // StoreAddressCallback.onError takes only a code, so the server message and the throwable's
    // message are dropped; failure, retry and cancel still map to 5, 7 and 1.
    registrationApi.storeAddressFoDetail(postalCode, subdistrict).enqueue(new ResultCallback<StoreStatusAddressDetail>() {
      @Override
      public void onSuccess(StoreStatusAddressDetail result) {
        callback.onSuccess(result);
      }

      @Override
      public void onError(int errorCode, String message) {
        callback.onError(errorCode);
      }

      @Override
      public void onFailure(Throwable throwable) {
        callback.onError(5);
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7);
      }

      @Override
      public void onCancel() {
        callback.onError(1);
      }
    });

  }
}
