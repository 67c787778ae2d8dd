/*
 * Turns the OTP API calls into TutorialFlowContract callbacks. Each enqueued request maps its
 * result to onSuccess, onFailure or onError, a retry prompt to onNoConnection and a cancel to
 * onTimeout. The response body is dropped on success.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class OtpRepository implements TutorialFlowContract {

  private static OtpRepository instance;
  private final KudoApi apiService;

  /**
   * Later calls return the first instance and ignore the apiService argument.
   */
  public static OtpRepository getInstance(KudoApi apiService) {
    if (instance == null) {
      instance = new OtpRepository(apiService);
    }
    return instance;
  }

  private OtpRepository(final KudoApi apiService) {
    this.apiService = apiService;
  }

  public final void verifyOtp(String otp, String noRef,
      final TutorialFlowContract.TutorialFlowPresenterView callback) {
    apiService.verifyOtp(otp, noRef).enqueue(new ResultCallback<String>() {
      @Override
      public final void onSuccess(final String data) {
        callback.onSuccess();
      }

      @Override public final void onFailure(Throwable t) {
        t.getMessage();
        callback.onFailure();
      }

      @Override public final void onError(int errorNo, String message) {
        // Verification keeps the error number, which lets OtpPresenter react to specific codes.
        callback.onError(errorNo, message);
      }
    }, new RetryCallback() {
      @Override public final void onRetry() {
        callback.onNoConnection();
      }

      @Override public final void onCancel() {
        callback.onTimeout();
      }
    });
  }

  public final void resendOtp(String noRef, final TutorialFlowContract.TutorialFlowView callback) {
    apiService.resendOtp(noRef).enqueue(new ResultCallback<String>() {
      @Override
      public final void onSuccess(final String data) {
        callback.onSuccess();
      }

      @Override public final void onFailure(Throwable t) {
        t.getMessage();
        callback.onFailure();
      }

      @Override public final void onError(int errorNo, String message) {
        // Unlike verifyOtp, the error number is dropped here, since TutorialFlowView.onError takes
        // only a message.
        callback.onError(message);
      }
    }, new RetryCallback() {
      @Override public final void onRetry() {
        callback.onNoConnection();
      }

      @Override public final void onCancel() {
        callback.onTimeout();
      }
    });
  }
}
