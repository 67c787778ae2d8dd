/*
 * Sends a utility inquiry to the remote API asynchronously and turns each outcome into a call on
 * the given HistoryView. A successful body goes to showMessage, and a server error code with its
 * message goes to showServerError. Transport failures, retries and cancellations each call
 * showWarning with a text looked up through the injected StringResolver.
 */
package kudo.mobile.app.product.utility;

import javax.inject.Inject;

import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class UtilityInquiryPresenter implements HistoryContract {

  private final UtilityApi apiService;

  /**
   * Set after construction through field injection, not by the constructor. It must be in place
   * before the failure, retry or cancel callbacks run, because those callbacks read it to look up
   * their warning text.
   */
  @Inject
  StringResolver resourceProvider;

  public UtilityInquiryPresenter(UtilityApi api) {
    apiService = api;
  }


  public void inquire(final String productCode, final String customerNumber, final String productSubId,
                      final HistoryView callback) {
      apiService.getInquiryUtilityOld(productCode, customerNumber,
                  productSubId).enqueue(new ResultCallback<String>() {
              @Override
              public void onSuccess(String data) {
                  callback.showMessage(data);
              }

              @Override
              public void onError(int kode, String message) {
                  callback.showServerError(kode, message);
              }

              @Override
              public void onFailure(Throwable t) {
                  String message = UtilityInquiryPresenter.this.resourceProvider
                          .getString(R.string.error_request_failed);
                  t.getMessage();
                  callback.showWarning(message);
              }
          }, new RetryCallback() {
              @Override
              public void onRetry() {
                  callback.showWarning(UtilityInquiryPresenter.this.resourceProvider
                          .getString(R.string.error_retry));
              }

              @Override
              public void onCancel() {
                  callback.showWarning(UtilityInquiryPresenter.this.resourceProvider
                          .getString(R.string.error_cancelled));
              }
          }
      );
  }

}
