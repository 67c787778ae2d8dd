/*
 * Reports retry events by setting a status on the shared Resource and reposting it: 7 for onRetry
 * and 1 for onCancel, with message and data left unchanged.
 */
package kudo.mobile.sdk.grovo.livedata;

import kudo.mobile.app.rest.RetryCallback;

final class ResourceLiveDataErrorCallback implements RetryCallback {

  final ResourceLiveData liveData;
  final Resource resource;

  ResourceLiveDataErrorCallback(ResourceLiveData liveData, Resource resource) {
    this.liveData = liveData;
    this.resource = resource;
  }

  @Override public void onRetry() {
    resource.setStatus(7);
    liveData.postValue(resource);
  }

  @Override public void onCancel() {
    resource.setStatus(1);
    liveData.postValue(resource);
  }
}
