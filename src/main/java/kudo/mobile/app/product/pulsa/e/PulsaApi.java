/*
 * Retrofit endpoints for checking a phone number against an operator and for fetching the pulsa
 * catalog, each returning a RetryableCall.
 */
package kudo.mobile.app.product.pulsa.e;

import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.rest.RetryableCall;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PulsaApi {

    /**
     * All three values are sent as query parameters: date, cellphone_number and item_reference_id.
     */
    @GET("products/pulsa/check") RetryableCall<String> getCheckNumber(
            @Query(value = "date") String date,
            @Query(value = "cellphone_number") String cellPhoneNumber,
            @Query(value = "item_reference_id") String operatorID);

    /**
     * Because encoded is true, slashes in apiPath are passed through unescaped, so the caller can
     * supply a multi-segment path.
     */
    @GET("{path}") RetryableCall<ProductsPulsa> getPulsaCatalog(
            @Path(value = "path", encoded = true) String apiPath);
}
