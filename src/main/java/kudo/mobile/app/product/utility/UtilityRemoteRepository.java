/*
 * Network side of utility data: it starts RetryableCalls from UtilityApi and turns their result
 * and retry callbacks into InquiryListener or UtilityView calls. stringProvider is not set by the
 * constructor; the factory injects it afterwards. It is read only inside fetchInquiry's failure,
 * retry and cancel callbacks, so it must be set before any inquiry call completes.
 */
package kudo.mobile.app.product.utility;

import javax.inject.Inject;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryableCall;

public final class UtilityRemoteRepository implements UtilityViews {

  private final UtilityApi utilityApi;
  @Inject StringResolver stringProvider;

  public UtilityRemoteRepository(UtilityApi utilityApi) {
    this.utilityApi = utilityApi;
  }

  @Override
  public void fetchInquiry(String region, String customerId, Integer productId,
      String merchant, final InquiryListener listener) {

    // An inquiry ends in one listener call per callback. Success goes to onInquiryLoaded, a server
    // error to onServerError with its code and message, and failure, retry and cancel each go to
    // onNetworkError with a different localized string.
    RetryableCall<String> inquiry =
        utilityApi.getInquiryUtility(region, customerId, productId, merchant);
    inquiry.enqueue(new ResultCallback<String>() {
          @Override public void onSuccess(String result) {
            listener.onInquiryLoaded(result);
          }

          @Override public void onError(int errorCode, String errorMessage) {
            listener.onServerError(errorCode, errorMessage);
          }

          @Override public void onFailure(Throwable throwable) {
            // The listener receives the localized failure text, not the throwable's message.
            String message = stringProvider.getString(AppResources.StringRes.failure_message);
            throwable.getMessage();
            listener.onNetworkError(message);
          }
        }, new RetryCallback() {
          @Override public void onRetry() {
            // A retry is reported as a network error too, so the listener can tell it from a
            // failure only by the message text.
            listener.onNetworkError(
                stringProvider.getString(AppResources.StringRes.retry_message));
          }

          @Override public void onCancel() {
            listener.onNetworkError(
                stringProvider.getString(AppResources.StringRes.cancel_message));
          }
        });
  }

  /**
   * Detail results map to view calls. Success goes to showProduct, a server error to showMessage,
   * and a failure to showError with the throwable's localized message. Retry shows loading and
   * cancel hides it. Through UtilityChildCallback, only showProduct leads to a local save.
   */
  @Override public void fetchDetail(final Integer id, final UtilityView view,
      PausableHandler handler) {
    RetryableCall<ProductsUtilityChild> utilityDetail = utilityApi.getUtilityDetail(id);
    ResultCallback<ProductsUtilityChild> resultCallback =
        new ResultCallback<ProductsUtilityChild>() {
          @Override public void onSuccess(ProductsUtilityChild result) {
            view.showProduct(result);
          }

          @Override public void onError(int errorCode, String errorMessage) {
            view.showMessage(errorMessage);
          }

          @Override public void onFailure(Throwable throwable) {
            view.showError(throwable.getLocalizedMessage());
          }
        };
    RetryCallback retryCallback = new RetryCallback() {
      @Override public void onRetry() {
        view.showLoading();
      }

      @Override public void onCancel() {
        view.hideLoading();
      }
    };

    // UtilityInteractor passes a null handler for its background cache refresh and the caller's
    // handler otherwise; the call is enqueued with the handler only when one is given.
    if (handler != null) {
      utilityDetail.enqueue(resultCallback, retryCallback, handler);
    } else {
      utilityDetail.enqueue(resultCallback, retryCallback);
    }
  }
}
