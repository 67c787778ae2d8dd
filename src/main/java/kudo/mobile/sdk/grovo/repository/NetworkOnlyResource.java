package kudo.mobile.sdk.grovo.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import kudo.mobile.sdk.grovo.api.ApiResponse;

/**
 * Emits loading(null), then success with the body, or an error with code, message and null data;
 * nothing is stored.
 */
public abstract class NetworkOnlyResource<ResultType> {
  private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

  protected NetworkOnlyResource() {
    result.b(Resource.loading(null));
    // createCall runs in this constructor, before subclass field initializers have run.
    final LiveData<ApiResponse<ResultType>> apiResponse = createCall();
    result.addSource(apiResponse,
        response -> dispatchResponse(response));
  }

  private void dispatchResponse(ApiResponse<ResultType> response) {
    if (response.isSuccessful()) {
      setValue(Resource.success(response.getBody()));
    } else {
      setValue(Resource.error(response.getCode(), response.getErrorMessage(), null));
    }
  }

  private void setValue(Resource<ResultType> newValue) {
    Resource<ResultType> currentValue = result.getValue();
    // Skips a value that is identical or equal to the current one.
    if (currentValue != newValue && (currentValue == null || !currentValue.equals(newValue))) {
      result.b(newValue);
    }
  }

  public final LiveData<Resource<ResultType>> asLiveData() {
    return result;
  }

  protected abstract LiveData<ApiResponse<ResultType>> createCall();
}
