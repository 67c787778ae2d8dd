/*
 * Fetches the city list from the remote API through one shared instance and maps each API outcome
 * onto the city load callback. A successful result is passed on as it is. An error response, a
 * transport failure, a retry request and a cancel each end in onFailure, so the caller gets no
 * reason for the failure.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.CityItem;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

/**
 * Data Source Proxy from the remote data source
 */
public final class CityRemoteDataSource implements CityDataSource {
  private static CityRemoteDataSource instance;

  private final KudoApi remoteService;

  private CityRemoteDataSource(KudoApi remoteService) {
    this.remoteService = remoteService;
  }

  /**
   * Only the first call's service is kept; later arguments are ignored and the existing instance
   * is returned.
   */
  public static CityRemoteDataSource getInstance(KudoApi remoteService) {
    if (instance == null) {
      instance = new CityRemoteDataSource(remoteService);
    }
    return instance;
  }

  public void loadCities(final CityLoadCallback callback) {
    remoteService.getLocationCity()
        .enqueue(new ResultCallback<List<CityItem>>() {
          @Override
          public final void onSuccess(List<CityItem> cityItems) {
            callback.onCitiesLoaded(cityItems);
          }

          @Override
          public final void onError(int errorCodeId, String message) {
            callback.onFailure();
          }

          @Override
          public final void onFailure(Throwable throwable) {
            throwable.getMessage();
            callback.onFailure();
          }
        }, new RetryCallback() {

          @Override
          public void onRetry() {
            // Retry and cancel are both reported to the caller as a plain failure, with no city
            // list.
            callback.onFailure();
          }

          @Override
          public void onCancel() {
            callback.onFailure();
          }
        });

  }
}
