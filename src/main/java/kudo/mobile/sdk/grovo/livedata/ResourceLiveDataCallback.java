/*
 * Applies each result to one shared Resource and then reposts it: data on success, the envelope
 * code and message on error, and status 5 with the throwable's localized message on failure.
 */
package kudo.mobile.sdk.grovo.livedata;

import kudo.mobile.app.rest.ResultCallback;

final class ResourceLiveDataCallback<R> implements ResultCallback<R> {

  final ResourceLiveData liveData;
  final Resource resource;

  ResourceLiveDataCallback(ResourceLiveData liveData, Resource resource) {
    this.liveData = liveData;
    this.resource = resource;
  }

  /**
   * Only data is set here, so status and message keep whatever earlier calls left in them.
   */
  @Override public void onSuccess(R body) {
    resource.setData(body);
    liveData.postValue(resource);
  }

  @Override public void onError(int code, String message) {
    resource.setStatus(code);
    resource.setMessage(message);
    liveData.postValue(resource);
  }

  @Override public void onFailure(Throwable throwable) {
    resource.setStatus(5);
    resource.setMessage(throwable.getLocalizedMessage());
    liveData.postValue(resource);
  }
}
