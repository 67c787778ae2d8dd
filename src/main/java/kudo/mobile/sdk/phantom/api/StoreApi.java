package kudo.mobile.sdk.phantom.api;

import java.util.List;

import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;

import okhttp3.RequestBody;

import retrofit2.a.c_2;
import retrofit2.a.e_2;
import retrofit2.a.f;
import retrofit2.a.l;
import retrofit2.a.o;
import retrofit2.a.q;
import retrofit2.a.t;

/**
 * MethodOption(2) gives RequestCallAdapterFactory two retries after socket timeouts, so up to
 * three attempts.
 */
public interface StoreApi {

    @MethodOption(2)
    @o(a = "store/reject")
    @e_2
    RetryableCall<GeneralApiResponse> processIdentityInvalid(@c_2(a = "status") final int status,
                                                       @c_2(a = "id_store") final int idStore);

    @MethodOption(2)
    @f(a = "store_detail/agent")
    RetryableCall<PersonalIdentity> getAgentIdentity(@t(a = "id_store") final int idStore);

    @MethodOption(2)
    @f(a = "store_detail/store_type")
    RetryableCall<List<StoreType>> getStoreTypes();

    @MethodOption(2)
    @f(a = "store_detail/store")
    RetryableCall<KuffidoStoreData> getStoreData(@t(a = "id_store") final int idStore);

    @MethodOption(2)
    @o(a = "store_detail/store_address")
    @e_2
    RetryableCall<GeneralApiResponse> uploadStoreAddress(@c_2(a = "id_store") final int idStore,
                                                         @c_2(a = "street") final String street,
                                                         @c_2(a = "zipcode") final String zipCode,
                                                         @c_2(a = "province_id") final int provinceId,
                                                         @c_2(a = "city_id") final int cityId,
                                                         @c_2(a = "district_id") final int districtId,
                                                         @c_2(a = "subdistrict_id") final int subDistrictId,
                                                         @c_2(a = "latitude") final double latitude,
                                                         @c_2(a = "longitude") final double longitude,
                                                         @c_2(a = "address") final String address);

    @MethodOption(2)
    @o(a = "store_detail/store_information")
    @e_2
    RetryableCall<GeneralApiResponse> uploadStoreInformation(@c_2(a = "id_store") final int idStore,
                                                       @c_2(a = "name") final String name,
                                                       @c_2(a = "store_type_id") final int storeTypeId);

    /**
     * The upload methods carry no MethodOption, so a timeout is never retried for them.
     */
    @l
    @o(a = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadConfirmStoreImage(@t(a = "id_store") final int idStore,
                                                              @q(a = "image_store\"; filename=\"image_store\"") final RequestBody image);

    /**
     * All four uploads share one path, and only the part name tells the images apart. Each name
     * closes its own quote to add a filename, e.g. name="image_ktp"; filename="image_ktp".
     */
    @l
    @o(a = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadConfirmImage(@t(a = "id_store") final int idStore,
                                                         @q(a = "image_ktp\"; filename=\"image_ktp\"") final RequestBody image);

    @l
    @o(a = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadBusinessLicenseImage(@t(a = "id_store") final int idStore,
                                                                 @q(a = "image_business_license\"; filename=\"image_business_license\"") final RequestBody image);

    @l
    @o(a = "store_detail/upload")
    RetryableCall<GeneralApiResponse> uploadStoreEvidence(@t(a = "id_store") final int idStore,
                                                          @q(a = "image_other_document\"; filename=\"image_other_document\"") final RequestBody image);

    @MethodOption(2)
    @o(a = "store_detail/validate")
    @e_2
    RetryableCall<GeneralApiResponse> validateStore(@c_2(a = "id_store") final int idStore);

}
