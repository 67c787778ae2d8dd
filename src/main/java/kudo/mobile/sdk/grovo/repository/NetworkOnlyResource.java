/*
 * Publishes a single network call as Resource values: loading first, then either success with the
 * response data or an error with its status and message and no data. Nothing is stored locally.
 * createCall runs inside the constructor, before any subclass fields are set.
 */
package kudo.mobile.sdk.grovo.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;


public abstract class NetworkOnlyResource<ResultType> {
  private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

  protected NetworkOnlyResource() {
    result.setValue(Resource.loading(null));
    final LiveData<kudo.mobile.sdk.grovo.livedata.Resource<ResultType>> apiResponse = createCall();
    result.addSource(apiResponse,
        response -> dispatchResponse(response));
  }

  private void dispatchResponse(kudo.mobile.sdk.grovo.livedata.Resource<ResultType> response) {
    if (response.isSuccess()) {
      setValue(Resource.success(response.getData()));
    } else {
      setValue(Resource.error(response.getStatus(), response.getMessage(), null));
    }
  }

  private void setValue(Resource<ResultType> newValue) {
    Resource<ResultType> currentValue = result.getValue();
    // Skips the update when the new value is the same object as the current one or equal to it.
    // For example, a second identical success after the first leaves observers untouched.
    if (currentValue != newValue && (currentValue == null || !currentValue.equals(newValue))) {
      result.setValue(newValue);
    }
  }

  public final LiveData<Resource<ResultType>> asLiveData() {
    return result;
  }

  protected abstract LiveData<kudo.mobile.sdk.grovo.livedata.Resource<ResultType>> createCall();
}
