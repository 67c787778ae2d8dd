/*
 * Retrofit calls for utility catalog groups, product detail, an insurance list and two inquiries,
 * each returned as a RetryableCall that the caller must still run. The inquiry calls take their
 * full URL on each call and return the raw body as a String.
 */
package kudo.mobile.app.product.utility.api;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtility;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.rest.RetryableCall;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UtilityApi {

  @GET("products/insurance") RetryableCall<List<ProductsUtilityChildOld>> getInsuranceProductsOld
      ();

  /**
   * Lets a cache serve a category response up to 1800 seconds old; the detail call below allows
   * only 300 seconds.
   */
  @GET("items/ex/utilities/category/{id}") @Headers("Cache-Control: max-age=1800")
  RetryableCall<ProductsUtility> requestUtilityGroup(@Path("id") int id);

  @GET("items/ex/utilities/{utility_id}") @Headers("Cache-Control: max-age=300")
  RetryableCall<ProductsUtilityChild> getUtilityDetail(@Path("utility_id") int id);

  @GET RetryableCall<String> getInquiryUtilityOld(@Url String url,
      @Query("item_ref") String itemRef, @Query("id_pelanggan") String idPelanggan);

  @GET RetryableCall<String> getInquiryUtility(@Url String url,
      @Query("item_ref") String itemRef, @Query("v_id") Integer vId,
      @Query("id_pelanggan") String idPelanggan);

}
