/*
 * Single shared repository that sends a location to KudoApi. It translates the API's result and
 * retry callbacks into SubmitCallback calls, delivered through the current PausableHandler.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class LocationRepository implements LocationSubmitter {

  private static LocationRepository instance;
  private final KudoApi api;
  private PausableHandler callbackHandler;

  private LocationRepository(KudoApi api) {
    this.api = api;
  }

  /**
   * The first call creates the instance and fixes its api, and later calls ignore their api
   * argument. Every call replaces callbackHandler, so the handler from the most recent call is
   * used for all later submissions.
   */
  public static LocationRepository getInstance(KudoApi api, PausableHandler callbackHandler) {
    if (instance == null) {
      instance = new LocationRepository(api);
    }

    instance.callbackHandler = callbackHandler;
    return instance;
  }

  public void submitLocation(final double lat, final double lng, final String detail,
      final String note, final LocationSubmitter.SubmitCallback callback) {
    // Coordinates are sent as text through String.valueOf, so -6.17 becomes "-6.17". A network
    // failure is reported as onEmpty, a retry request as onUnavailable, and a cancel as onTimeout.
    api.submitLocation(String.valueOf(lat), String.valueOf(lng), detail, note)
        .enqueue(new ResultCallback<String>() {
              @Override public void onSuccess(String result) {
                callback.onSuccess(lat, lng, note);
              }

              @Override public void onError(int status, String message) {
                callback.onError(message);
              }

              @Override public void onFailure(Throwable t) {
                t.getMessage();
                callback.onEmpty();
              }
            }, new RetryCallback() {
              @Override public void onRetry() {
                callback.onUnavailable();
              }

              @Override public void onCancel() {
                callback.onTimeout();
              }
            }, callbackHandler);
  }
}
