/*
 * Retrofit call adapter factory that accepts service methods returning LiveData<Resource<T>> or
 * LiveData<ApiResponse<T>> and builds a LiveDataCallAdapter for T. It reads the retry count from a
 * MethodOption annotation and passes the same Context and Gson to every adapter it creates.
 */
package kudo.mobile.app.rest;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.CallAdapter;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private final Context context;
    private final Gson gson;

    public LiveDataCallAdapterFactory(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
        if (getRawType(type) != LiveData.class) {
            // Returning null lets Retrofit try its other adapter factories, as for
            // ShortUrlService's plain Call.
            return null;
        }

        // type is liveData<Resource<String>> or liveData<Resource<referencedTypeReturnedByWebService>>
        // so first we need to cast it to ParameterizedType
        type = getParameterUpperBound(0, (ParameterizedType) type);

        // the observed type must be a parameterized Resource (services may declare it as ApiResponse)
        if (getRawType(type) != Resource.class && getRawType(type) != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }

        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }

        // Without a MethodOption annotation, no timeout retries are made.
        int retryCount = 0;

        for (Annotation annotation : annotations) {
            if (annotation instanceof MethodOption) {
                retryCount = ((MethodOption) annotation).value();
                break;
            }
        }

        // For example, LiveData<Resource<String>> gives String here, which the adapter passes
        // through as the raw message instead of parsing it with Gson.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) type);

        return new LiveDataCallAdapter<>(context, gson, retryCount, responseType);
    }
}
