/*
 * Declares the Retrofit endpoints for bill payment. Two GETs fetch a utility group or a single
 * utility by integer id, and one POST places an order under a signature header. Every method
 * returns LiveData of ApiResponse, so a LiveData call adapter has to be registered with Retrofit.
 */
package kudo.mobile.app.billpay.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityProduct;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillPayApi {

    @GET("items/ex/utilities/category/{utility_group_id}")
    @Headers("Cache-Control: max-age=300")
    LiveData<ApiResponse<ItemUtilityProduct>> getGroupItemUtilityDetail(
            @Path("utility_group_id") int utilityGroupId
    );

    @GET("items/ex/utilities/{utility_id}")
    @Headers("Cache-Control: max-age=300")
    LiveData<ApiResponse<ItemUtilityChild>> getItemUtilityDetail(
            @Path("utility_id") int utilityId
    );

    @POST("msorder/store/sig")
    LiveData<ApiResponse<Order>> postPlaceOrder(
            @Header("X-Signature") String signature,
            @Body PlaceOrderBody placeOrderBody
    );
}
