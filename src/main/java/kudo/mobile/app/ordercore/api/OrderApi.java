/*
 * Declares the Retrofit endpoints for order history, address region lookups, shipping cost,
 * reorder, payment, refund, voucher checks and file downloads. Each method returns a RetryableCall
 * wrapper rather than running the request, so the caller decides when it executes. Most paths are
 * relative to the base URL of the Retrofit instance, while some take the whole path as an encoded
 * @Path or a full @Url, letting the caller pick the endpoint at run time. The region lookups go
 * province, city, kecamatan, kelurahan, each filtered by the id of the level above.
 */
package kudo.mobile.app.ordercore.api;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.shipping.ShippingCostParam;
import kudo.mobile.app.entity.transaction.Checkout;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.OrderDeleteResponse;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.RefundDetail;
import kudo.mobile.app.entity.transaction.ReorderItem;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;
import kudo.mobile.app.printer.StrukText;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OrderApi {
    /**
     * Filters go in the query string; Retrofit drops null String values, but the int page, size
     * and status are always sent, so a zero is sent as 0.
     */
    @GET("order/history/lists")
    RetryableCall<PageOrder> transactionHistory(
        @Query(value = "page") int page,
        @Query(value = "size") int size,
        @Query(value = "order") String order,
        @Query(value = "date_from") String from,
        @Query(value = "date_to") String to,
        @Query(value = "status") int status
    );

    @GET("shipping/province")
    @MethodOption(1)
    RetryableCall<List<KudoShippingProvince>> getProvinceList();

    /**
     * The province id goes in the province query parameter; the kecamatan and kelurahan calls
     * below filter the same way, by city and district id.
     */
    @GET("shipping/city")
    @MethodOption(1)
    RetryableCall<List<KudoShippingCity>> getCityList(@Query("province") int provinceId);

    @GET("shipping/kecamatan")
    @MethodOption(1)
    RetryableCall<List<KudoShippingDistrict>> getDistrictList(@Query("city") int cityId);

    @GET("shipping/kelurahan")
    @MethodOption(1)
    RetryableCall<List<KudoShippingKelurahan>> getKelurahanList(@Query("district") int districtId);

    /**
     * The ShippingCostParam is serialized by the registered converter as the POST body.
     */
    @POST("shipping/shippingCost/sig")
    RetryableCall<List<ShippingCostOption>> getShippingCost(
            @Body ShippingCostParam shippingCostParam);

    @GET("order/reorder")
    RetryableCall<List<OnlineShopItem>> reorder(@Query("order_id") int orderId);

    /**
     * Looks up one order by its split id, which is sent as a string rather than the int order id
     * used by reorder.
     */
    @GET("order/detail")
    RetryableCall<Order> transactionHistoryByOrderSplitId(@Query("order_split_id") String orderSplitId);

    @MethodOption(2)
    @GET("order/refund")
    RetryableCall<RefundDetail> transactionRefundDetail(@Query("order_split_id") String orderSplitId);

    @GET
    RetryableCall<StrukText> requestToPrintFile(@Url String url);

    @Streaming
    @MethodOption(3)
    @GET
    @Headers("Accept: application/octet-stream")
    RetryableCall<ResponseBody> downloadFile(@Url String url);

    @POST("order/reorder-out-of-stock")
    RetryableCall<Order> reorderOutOfStock(@Body ReorderItem reorderItem);

    /**
     * encoded = true keeps slashes in path as they are, so a value such as "order/checkout"
     * reaches the server as two segments, not "order%2Fcheckout".
     */
    @POST("{path}")
    RetryableCall<Order> postPayment(
            @Path(value = "path", encoded = true) String path, @Body Checkout checkout);

    @GET("{path}")
    RetryableCall<List<PaymentMethodListEntity>> getPaymentOption(
            @Path(value = "path", encoded = true) String path, @Query("reference") String reference);

    @MethodOption(1)
    @GET("users/address")
    RetryableCall<List<ShippingAddress>> getShippingAddressList(
            @Query(value = "keyword") String keyword, @Query(value = "hash") String hash);

    @POST("users/address")
    RetryableCall<ShippingAddress> saveShippingAddress(@Body ShippingAddress shippingAddress);

    /**
     * Sends order_split_id and pin as form fields in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("{path}")
    RetryableCall<Order> transactionRefundConfirmation(
            @Path(value = "path", encoded = true) String path,
            @Field("order_split_id") String orderSplitId,
            @Field("pin") String pin);

    @FormUrlEncoded
    @POST("{path}")
    RetryableCall<VoucherTransaction> postCheckVoucher(
            @Path(value = "path", encoded = true) String path,
            @Field("order_split_id") String orderSplitId,
            @Field("code_voucher") String code);

    @POST("order/airtime/checkout")
    RetryableCall<Order> airTimeCheckout(@Body Checkout checkout);

    /**
     * Takes the same filters as transactionHistory, but sends them as form fields in a POST body.
     */
    @FormUrlEncoded
    @POST("order/history-transaction")
    RetryableCall<PageOrder> activeTransactionHistory(
            @Field(value = "page") int page,
            @Field(value = "size") int size,
            @Field(value = "order") String order,
            @Field(value = "date_from") String from,
            @Field(value = "date_to") String to,
            @Field(value = "status") int status
    );

    @GET("{path}")
    RetryableCall<PaymentOptionBankId> checkVa(@Path(value = "path", encoded = true) String path);

    @POST("order/delete-rtp-transaction")
    RetryableCall<OrderDeleteResponse> deleteOrder(@Body OrderDeleteBody orderDeleteBody);
}
