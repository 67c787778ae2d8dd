/*
 * Declares the store-verification endpoints as Retrofit methods, each returning a RetryableCall so
 * RequestCallAdapterFactory wraps it in its retrying, envelope-parsing ApiCall. The reads and form
 * posts carry MethodOption(2), which allows two retries after socket timeouts. The four multipart
 * uploads carry none, so their timeouts are not retried. All uploads go to the same
 * store_detail/upload path and differ only in the part name the server receives.
 */
package kudo.mobile.sdk.phantom.api;

import java.util.List;

import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface StoreApi {

    @MethodOption(2)
    @POST(value = "store/reject")
    @FormUrlEncoded
    RetryableCall<GeneralApiResponse> processIdentityInvalid(@Field(value = "status") final int status,
                                                       @Field(value = "id_store") final int idStore);

    /**
     * id_store goes into the query string, for example ?id_store=42.
     */
    @MethodOption(2)
    @GET(value = "store_detail/agent")
    RetryableCall<PersonalIdentity> getAgentIdentity(@Query(value = "id_store") final int idStore);

    /**
     * When parsed, the element type List<StoreType> is taken from the result callback's type
     * argument, not from this signature.
     */
    @MethodOption(2)
    @GET(value = "store_detail/store_type")
    RetryableCall<List<StoreType>> getStoreTypes();

    @MethodOption(2)
    @GET(value = "store_detail/store")
    RetryableCall<KuffidoStoreData> getStoreData(@Query(value = "id_store") final int idStore);

    /**
     * The double fields are sent as their Double.toString text, for example -6.2 becomes "-6.2".
     */
    @MethodOption(2)
    @POST(value = "store_detail/store_address")
    @FormUrlEncoded
    RetryableCall<GeneralApiResponse> uploadStoreAddress(@Field(value = "id_store") final int idStore,
                                                         @Field(value = "street") final String street,
                                                         @Field(value = "zipcode") final String zipCode,
                                                         @Field(value = "province_id") final int provinceId,
                                                         @Field(value = "city_id") final int cityId,
                                                         @Field(value = "district_id") final int districtId,
                                                         @Field(value = "subdistrict_id") final int subDistrictId,
                                                         @Field(value = "latitude") final double latitude,
                                                         @Field(value = "longitude") final double longitude,
                                                         @Field(value = "address") final String address);

    @MethodOption(2)
    @POST(value = "store_detail/store_information")
    @FormUrlEncoded
    RetryableCall<GeneralApiResponse> uploadStoreInformation(@Field(value = "id_store") final int idStore,
                                                       @Field(value = "name") final String name,
                                                       @Field(value = "store_type_id") final int storeTypeId);

    /**
     * The part name embeds a closing quote and a filename attribute, so Retrofit's
     * Content-Disposition becomes form-data; name="image_store"; filename="image_store" and the
     * server sees a file upload.
     */
    @Multipart
    @POST(value = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadConfirmStoreImage(@Query(value = "id_store") final int idStore,
                                                              @Part(value = "image_store\"; filename=\"image_store\"") final RequestBody image);

    /**
     * Same file-part form with image_ktp, sent to the same upload path.
     */
    @Multipart
    @POST(value = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadConfirmImage(@Query(value = "id_store") final int idStore,
                                                         @Part(value = "image_ktp\"; filename=\"image_ktp\"") final RequestBody image);

    /**
     * Same file-part form with image_business_license; the store is picked by the id_store query.
     */
    @Multipart
    @POST(value = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadBusinessLicenseImage(@Query(value = "id_store") final int idStore,
                                                                 @Part(value = "image_business_license\"; filename=\"image_business_license\"") final RequestBody image);

    /**
     * Same file-part form with image_other_document; timeouts are not retried.
     */
    @Multipart
    @POST(value = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadStoreEvidence(@Query(value = "id_store") final int idStore,
                                                          @Part(value = "image_other_document\"; filename=\"image_other_document\"") final RequestBody image);

    /**
     * Sends a form holding only id_store.
     */
    @MethodOption(2)
    @POST(value = "store_detail/validate")
    @FormUrlEncoded
    RetryableCall<GeneralApiResponse> validateStore(@Field(value = "id_store") final int idStore);

}
