/*
 * Fetches a page of registration statuses from the API and folds every outcome into the two-method
 * Callback. Network failure, retry and cancel all become onError with fixed codes and messages.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class StatusRepositoryImpl implements StatusRepository {

  private static StatusRepositoryImpl instance;

  private final KudoApi apiService;

  private StatusRepositoryImpl(final KudoApi apiService) {
    this.apiService = apiService;
  }

  /**
   * Later calls return the first instance; the apiService passed to them is ignored.
   */
  public static StatusRepositoryImpl getInstance(KudoApi apiService) {
    if (instance == null) {
      instance = new StatusRepositoryImpl(apiService);
    }
    return instance;
  }

  @Override public final void loadStatuses(int page,
      final Callback<List<StatusRegistrationItem>> callback) {
    // The page number is passed through together with the fixed arguments 10 and 1.
    apiService.postStatusRegistration(page, 10, 1)
        .enqueue(new ResultCallback<List<StatusRegistrationItem>>() {
          @Override
          public final void onSuccess(final List<StatusRegistrationItem> statusRegistrationItems) {
            callback.onSuccess(statusRegistrationItems);
          }

          @Override public final void onError(int errorNo, String message) {
            callback.onError(errorNo, message);
          }

          @Override public final void onFailure(Throwable t) {
            // A thrown failure becomes code 5 with the exception's localized message, which may be
            // null.
            callback.onError(5, t.getLocalizedMessage());
          }
        }, new RetryCallback() {
          @Override public final void onRetry() {
            // A retry prompt becomes code 7 with the no-internet string, and a cancel becomes code
            // 1 with the timeout string; both strings are read from application resources.
            callback.onError(7,
                KudoMobileApplication_.getInstance().getString(R.string.no_internet_access));
          }

          @Override public final void onCancel() {
            callback.onError(1,
                KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message));
          }
        });
  }
}
