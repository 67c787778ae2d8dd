/*
 * Combines a local store with a network call into one LiveData of Resource values. The constructor
 * publishes loading, then waits for the first stored value, which starts the call and is published
 * again as loading with data. On success the response body is saved on the disk executor, and the
 * store is read again on the main thread to publish success. On failure the stored data is
 * published again as an error.
 */
package kudo.mobile.sdk.grovo.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;


public abstract class NetworkBoundResource<ResultType, RequestType> {
  private final AppExecutors appExecutors;
  private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

  protected NetworkBoundResource(AppExecutors appExecutors) {
    this.appExecutors = appExecutors;
    result.setValue(Resource.loading(null));
    // loadFromDb runs inside this constructor, before any subclass fields have been initialized.
    LiveData<ResultType> dbSource = loadFromDb();
    result.addSource(dbSource,
        data -> NetworkBoundResource.this.onDbChanged(dbSource, data));
  }

  private void onDbChanged(LiveData<ResultType> dbSource, ResultType data) {
    // The first stored value is used only to start the call. Removing the source first lets it be
    // added back with a new observer, since MediatorLiveData rejects the same source with a
    // different observer.
    result.removeSource(dbSource);
    LiveData<kudo.mobile.sdk.grovo.livedata.Resource<RequestType>> apiResponse = createCall();
    result.addSource(dbSource,
        newData -> setLoadingValue(newData));
    result.addSource(apiResponse,
        response -> onResponse(apiResponse, dbSource, response));
  }

  private void setValue(Resource<ResultType> newValue) {
    Resource<ResultType> currentValue = result.getValue();
    // Two nulls count as equal, and equal resources are not emitted again, so observers never see
    // the same state twice in a row.
    boolean equal = currentValue == null ? newValue == null : newValue != null && currentValue.equals(newValue);
    if (!equal) {
      result.setValue(newValue);
    }
  }

  private void setSuccessValue(ResultType data) {
    setValue(Resource.success(data));
  }

  private void setLoadingValue(ResultType data) {
    setValue(Resource.loading(data));
  }

  private void onResponse(LiveData<kudo.mobile.sdk.grovo.livedata.Resource<RequestType>> apiResponse,
      LiveData<ResultType> dbSource, kudo.mobile.sdk.grovo.livedata.Resource<RequestType> response) {
    // Both sources are detached, so neither the call nor loading updates from the store reach the
    // result after the response.
    result.removeSource(apiResponse);
    result.removeSource(dbSource);
    if (response.isSuccess()) {
      // saveCallResult runs off the main thread, on the single disk thread.
      appExecutors.getDiskIO().execute(() -> {
        dispatchResponse(response);
      });
    } else {
      result.addSource(dbSource,
          newData -> setErrorValue(response, newData));
    }
  }

  // stores the response body, then reloads the stored data on the main thread
  private void dispatchResponse(kudo.mobile.sdk.grovo.livedata.Resource<RequestType> response) {
    saveCallResult(response.getData());
    // The store is read again back on the main thread, where addSource has to be called.
    appExecutors.getMainThread().execute(() -> {
      fetchFromNetwork();
    });
  }

  private void fetchFromNetwork() {
    // A fresh loadFromDb source is added, so the stored data, now including the saved body, is
    // emitted as success and keeps updating afterwards.
    result.addSource(loadFromDb(), data -> setSuccessValue(data));
  }

  private void setErrorValue(kudo.mobile.sdk.grovo.livedata.Resource<RequestType> response, ResultType data) {
    // The response's status is passed as the error code, together with its message and the latest
    // stored data.
    setValue(
        Resource.error(response.getStatus(), response.getMessage(), data));
  }

  public final LiveData<Resource<ResultType>> asLiveData() {
    return result;
  }

  protected abstract void saveCallResult(RequestType item);

  protected abstract LiveData<ResultType> loadFromDb();

  protected abstract LiveData<kudo.mobile.sdk.grovo.livedata.Resource<RequestType>> createCall();
}
