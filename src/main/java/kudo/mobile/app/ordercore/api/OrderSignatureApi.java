/*
 * Declares the signed order placement call: the signature travels in the X-Signature header, and
 * the PlaceOrderBody is the request body. Returning LiveData requires a matching call adapter
 * registered on Retrofit.
 */
package kudo.mobile.app.ordercore.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.Resource;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OrderSignatureApi {

    @POST("msorder/store/sig")
    LiveData<Resource<Order>> placeOrderWithSignature(@Header("X-Signature") String signature,
            @Body PlaceOrderBody placeOrderBody);
}
