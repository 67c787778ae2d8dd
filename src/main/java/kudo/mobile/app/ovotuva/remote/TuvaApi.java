package kudo.mobile.app.ovotuva.remote;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ovotuva.entity.OvoVoucherResponse;
import kudo.mobile.app.rest.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * OVO Tuva voucher service. Both calls go through the LiveData call adapter.
 */
public interface TuvaApi {

  @GET("vouchers")
  LiveData<ApiResponse<OvoVoucherResponse>> getOvoVoucher();

  @POST("orders")
  LiveData<ApiResponse<Order>> placeOrder(@Body PlaceOrderBody orderBody);
}
