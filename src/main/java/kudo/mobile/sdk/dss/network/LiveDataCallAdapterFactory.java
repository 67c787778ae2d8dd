/*
 * A Retrofit CallAdapter.Factory for methods that return LiveData<Resource<T>>. It reads an
 * optional retry count from MethodOption and builds a LiveDataCallAdapter that decodes into T.
 */
package kudo.mobile.sdk.dss.network;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

  private final Context context;

  private final Gson gson;

  public LiveDataCallAdapterFactory(Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
  }

  @Override
  public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
      Retrofit retrofit) {
    // Returning null lets Retrofit try its other call adapter factories.
    if (getRawType(returnType) != LiveData.class) {
      return null;
    }

    // A raw LiveData return type fails this cast with ClassCastException.
    Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
    if (getRawType(dataType) != Resource.class) {
      throw new IllegalArgumentException("type must be a resource");
    }
    if (!(dataType instanceof ParameterizedType)) {
      throw new IllegalArgumentException("resource must be parameterized");
    }

    // Without a MethodOption, retryCount stays 0; only the first MethodOption found is read.
    int retryCount = 0;
    for (Annotation ann : annotations) {
      if (ann instanceof MethodOption) {
        retryCount = ((MethodOption) ann).value();
        break;
      }
    }

    // For example, LiveData<Resource<List<CityItem>>> gives responseType List<CityItem>.
    Type responseType = getParameterUpperBound(0, (ParameterizedType) dataType);
    return new LiveDataCallAdapter<>(context, gson, retryCount, responseType);
  }
}
