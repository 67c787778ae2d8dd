/*
 * Acts as a Retrofit call-adapter factory that claims only methods returning LiveData<Resource<T>>
 * or LiveData<ApiResponse<T>>, and builds a LiveDataCallAdapter for T. It reads the retry budget
 * from a MethodOption annotation. The same Gson, preferences and Navigator are passed to every
 * adapter it creates.
 */
package kudo.mobile.app.billpay.api.livedata;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kudo.mobile.app.billpay.data.BillpayPreferences;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private final Context context;
    private final Gson gson;
    private final BillpayPreferences billPayStore;
    private final Navigator commonStore;

    public LiveDataCallAdapterFactory(Context context, Gson gson, BillpayPreferences billPayStore, Navigator commonStore) {
        this.context = context;
        this.gson = gson;
        this.billPayStore = billPayStore;
        this.commonStore = commonStore;
    }

    @Override
    public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
            Retrofit retrofit) {
        if(getRawType(returnType) != LiveData.class) {
            // Returning null lets Retrofit try the next registered factory.
            return null;
        } else {
            // For LiveData<ApiResponse<ItemUtilityChild>> this is ApiResponse<ItemUtilityChild>. A
            // raw Resource or ApiResponse fails the parameterized check below.
            Type responseType = getParameterUpperBound(0, (ParameterizedType)returnType);
            if(getRawType(responseType) != Resource.class
                    && getRawType(responseType) != ApiResponse.class) {
                throw new IllegalArgumentException("type must be a resource");
            } else if(!(responseType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("resource must be parameterized");
            } else {
                // The budget stays zero, meaning no timeout retries, unless a MethodOption is
                // present. The first one found is used.
                int maxRetries = 0;

                for(Annotation annotation : annotations) {
                    if(annotation instanceof MethodOption) {
                        MethodOption maxRetriesOption = (MethodOption)annotation;
                        maxRetries = maxRetriesOption.value();
                        break;
                    }
                }

                // Unwrapping once more gives the data type, ItemUtilityChild in the example above,
                // which the adapter deserializes from the envelope's data field.
                Type responseType1 = getParameterUpperBound(0, (ParameterizedType)responseType);
                return new LiveDataCallAdapter<>(this.context, this.gson, billPayStore, maxRetries, responseType1, commonStore);
            }
        }
    }
}
