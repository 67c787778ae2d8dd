/*
 * Retrofit factory that accepts only methods returning LiveData<Resource<T>> and builds a
 * ResourceCallAdapter for T. The retry count comes from a MethodOption annotation on the service
 * method.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ResourceCallAdapterFactory extends CallAdapter.Factory {

  private final Context context;
  private final Gson gson;

  public ResourceCallAdapterFactory(Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
  }

  @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
      Retrofit retrofit) {
    // not a LiveData: return null so that other adapters can be tried
    if (getRawType(returnType) != LiveData.class) {
      return null;
    }
    // the LiveData must wrap a parameterized Resource
    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    Class rawObservableType = getRawType(observableType);

    // A LiveData of anything other than Resource, or a raw Resource, fails when the service is
    // created instead of being passed to the next factory.
    if (rawObservableType != Resource.class) {
      throw new IllegalArgumentException("type must be a resource");
    }
    if (!(observableType instanceof ParameterizedType)) {
      throw new IllegalArgumentException("resource must be parameterized");
    }

    // Retries default to zero; only the first MethodOption found counts, and its value becomes the
    // count.
    int retries = 0;
    for (Annotation a : annotations) {
      if (a instanceof MethodOption) {
        MethodOption options = (MethodOption) a;
        retries = options.value();
        break;
      }
    }

    // For LiveData<Resource<List<String>>>, the body type is List<String>, which the adapter
    // parses the envelope's data into.
    Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
    return new ResourceCallAdapter(context, gson, retries, bodyType);
  }
}
