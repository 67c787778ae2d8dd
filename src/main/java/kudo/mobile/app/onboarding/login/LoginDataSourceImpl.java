/*
 * Implements LoginDataSource as a process-wide singleton. It forwards checkPhoneNumber to AgentApi
 * and every other operation to KudoApi, and adapts the rest layer's two callbacks into the single
 * base Callback. Each method enqueues one call with a ResultCallback and a RetryCallback. A
 * success or a server error passes straight through; a transport failure becomes onError(5,
 * t.getMessage()), a retry becomes code 7 and a cancel becomes code 1. Callers therefore handle
 * every non-success outcome in onError and tell them apart only by code.
 */
package kudo.mobile.app.onboarding.login;

import com.google.gson.JsonObject;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UnlinkOvoWallet;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.rest.AgentApi;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class LoginDataSourceImpl implements LoginDataSource {

  /**
   * Set once by getInstance, then shared by every caller for the life of the process.
   */
  private static LoginDataSourceImpl instance = null;

  private KudoApi registrationApi;
  private AgentApi userApi;

  private LoginDataSourceImpl(KudoApi registrationApi, AgentApi userApi) {
    this.registrationApi = registrationApi;
    this.userApi = userApi;
  }

  /**
   * synchronized, so two concurrent first calls cannot each build an instance. Only the first
   * call's APIs are kept: a later call with different KudoApi or AgentApi objects still gets the
   * first instance, and its arguments are ignored.
   */
  public static synchronized LoginDataSourceImpl getInstance(KudoApi registrationApi, AgentApi userApi) {
    if (instance == null) {
      instance = new LoginDataSourceImpl(registrationApi, userApi);
    }
    return instance;
  }

  @Override
  public void checkPhoneNumber(String phoneNumber, final Callback<StoreOnboarding> callback) {
    // Phone lookups go through userApi, the AgentApi; every other method here uses
    // registrationApi.
    userApi.checkPhoneNumber(phoneNumber).enqueue(new ResultCallback<StoreOnboarding>() {
      @Override
      public void onSuccess(StoreOnboarding res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(final int errorCode, final String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        // The message is whatever the throwable reports, and Throwable.getMessage may return null.
        callback.onError(5, t.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        // checkPhoneNumber and unlinkOvoWallet pass null as the message for retry and cancel,
        // while the other methods pass an empty string. An onError handler shared between them
        // must accept both.
        callback.onError(7, null);
      }

      @Override
      public void onCancel() {
        callback.onError(1, null);
      }
    });
  }

  @Override
  public void unlinkOvoWallet(UnlinkOvoWallet unlinkOvoWallet, final Callback<String> callback) {
    registrationApi.unlinkOvoWallet(unlinkOvoWallet).enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onError(7, null);
      }

      @Override
      public void onCancel() {
        callback.onError(1, null);
      }
    });
  }

  /**
   * The ternary picks requestUpdateOtp for an existing phone and requestRegistrationOtp otherwise;
   * both calls share the same callback adapters below.
   */
  @Override
  public void requestOtp(String phoneNumber, boolean isOldPhone, final Callback<RequestOtp> callback) {
    (isOldPhone ? registrationApi.requestUpdateOtp(phoneNumber)
        : registrationApi.requestRegistrationOtp(phoneNumber)).enqueue(new ResultCallback<RequestOtp>() {
      @Override
      public void onSuccess(RequestOtp res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void checkOtp(String phoneNumber, String otp, final Callback<JsonObject> callback) {
    registrationApi.checkOtp(phoneNumber, otp).enqueue(new ResultCallback<JsonObject>() {
      @Override
      public void onSuccess(JsonObject res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void submitAccountAgent(JsonObject accountAgent, final Callback<UserTiered.AccountBean> callback) {
    registrationApi.submitAccountAgent(accountAgent).enqueue(new ResultCallback<UserTiered.AccountBean>() {
      @Override
      public void onSuccess(UserTiered.AccountBean res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void submitMainRegistration(String registrant, String ktp, String birthPlace, String birthDay,
      String email, String mothersName, int jobId, int cityId, int gender,
      final Callback<String> callback) {
    // Arguments are forwarded in a different order from the declaration: mothersName moves from
    // sixth place to last, after jobId, cityId and gender. For example, a call with (a, b, c, d,
    // e, f, 1, 2, 3) reaches submitMain1 as (a, b, c, d, e, 1, 2, 3, f).
    registrationApi.submitMain1(registrant, ktp, birthPlace, birthDay, email,
        jobId, cityId, gender, mothersName).enqueue(new ResultCallback<String>() {
      @Override
      public void onSuccess(String res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void submitPassword(kudo.mobile.app.entity.registration.tiered.UserTiered user, String pinNumber,
      String securityQuestion,
      String securityAnswer, String password, String confirmPassword, String storeName, String storeType, final Callback<User> callback) {
    // Only the phone is taken from the user object; the remaining string arguments pass through in
    // their declared order.
    registrationApi.submitPassword1(user.getPhone(), pinNumber, securityQuestion, securityAnswer,
        password, confirmPassword, storeName, storeType).enqueue(new ResultCallback<User>() {
      @Override
      public void onSuccess(User res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void getJobTypes(final Callback<List<JobType>> callback) {
    // Job types here, and store types below, are fetched without arguments, and the returned list
    // is handed to the callback as received.
    registrationApi.getJobsType().enqueue(new ResultCallback<List<JobType>>() {
      @Override
      public void onSuccess(List<JobType> res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
  public void getStoreTypes(final Callback<List<StoreType>> callback) {
    registrationApi.getStoreType().enqueue(new ResultCallback<List<StoreType>>() {
      @Override
      public void onSuccess(List<StoreType> res) {
        callback.onSuccess(res);
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public void onFailure(Throwable t) {
        callback.onError(5, t.getMessage());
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
}
