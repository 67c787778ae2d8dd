/*
 * LiveData that starts its request the first time an observer becomes active, then posts a single
 * shared Resource object as results arrive.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.arch.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

final class ResourceLiveData<R> extends LiveData<Resource<R>> {

  final ResourceCallAdapter adapter;
  final Call call;
  /**
   * compareAndSet lets only the first activation start the request; later activations just see the
   * value already posted.
   */
  AtomicBoolean started = new AtomicBoolean(false);

  ResourceLiveData(ResourceCallAdapter adapter, Call call) {
    this.adapter = adapter;
    this.call = call;
  }

  /**
   * Declared here so that the callbacks of this package may post to it.
   */
  @Override protected void postValue(Resource<R> value) {
    super.postValue(value);
  }

  @Override protected void onActive() {
    super.onActive();
    if (started.compareAndSet(false, true)) {
      // Both callbacks mutate and repost this same instance, so observers always receive one
      // object.
      Resource<R> resource = new Resource<>();
      ResourceCallAdapter.ResourceCall<R> clone =
          new ResourceCallAdapter.ResourceCall<>(adapter.context, call, adapter.retries,
              adapter.gson, adapter.type);
      clone.enqueue(
          new ResourceLiveDataCallback<>(this, resource),
          new ResourceLiveDataErrorCallback(this, resource));
    }
  }
}
