/*
 * Retrofit call adapter factory for methods that return LiveData of Resource of T. It builds a
 * RemittanceCallAdapter for T with the retry count taken from a MethodOption annotation. Declining
 * other return types with null lets Retrofit try other registered factories. A LiveData whose
 * element is not a parameterized Resource is rejected with IllegalArgumentException.
 */
package kudo.mobile.app.remittance.service;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.CallAdapter;

public final class RemittanceCallAdapterFactory extends CallAdapter.Factory {

  private final Context context;
  private final Gson gson;

  public RemittanceCallAdapterFactory(Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
  }

  /**
   * Returns an adapter for a LiveData of resources, or null for any other return type.
   */
  @Override
  public final CallAdapter<?, ?> get(final Type type, final Annotation[] annotations,
      final retrofit2.Retrofit retrofit) {

    final Class<?> rawTypeFromCall = getRawType(type);

    if (rawTypeFromCall != LiveData.class) {
      return null;
    }

    final ParameterizedType callReturnType = (ParameterizedType) type;
    // For LiveData<Resource<InquiryResponse>> this is Resource<InquiryResponse>, and the body type
    // extracted below is InquiryResponse.
    final Type observableType = getParameterUpperBound(0, callReturnType);

    final Class<?> rawTypeFromResource = getRawType(observableType);

    if (rawTypeFromResource != Resource.class) {
      throw new IllegalArgumentException("type must be a resource");
    }

    if (!(observableType instanceof ParameterizedType)) {
      throw new IllegalArgumentException("resource must be parameterized");
    }

    // Defaults to 0, meaning no retries. Only the first MethodOption counts: a value of 2 lets a
    // timed-out call be attempted twice more.
    int retries = 0;

    for (Annotation annotation : annotations) {
      if (annotation instanceof MethodOption) {
        retries = ((MethodOption) annotation).value();
        break;
      }
    }

    final ParameterizedType resourceType = (ParameterizedType) observableType;
    final Type bodyType = getParameterUpperBound(0, resourceType);

    return new RemittanceCallAdapter<>(context, gson, retries, bodyType);
  }
}
