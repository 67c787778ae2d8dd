/*
 * Retrofit description of the merchant API. Each method maps an HTTP verb and a path relative to
 * the base URL onto a call whose reply arrives as LiveData wrapping a Resource of status, data and
 * message. @Query arguments become URL parameters and @Body objects are serialized into the
 * request body. The Retrofit instance that builds this interface therefore needs a converter and a
 * call adapter able to produce LiveData.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.sdk.grovo.entity.AreaInfo;
import kudo.mobile.sdk.grovo.entity.MerchantCodes;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.MerchantIds;
import kudo.mobile.sdk.grovo.entity.MerchantList;
import kudo.mobile.sdk.grovo.entity.MerchantRef;
import kudo.mobile.sdk.grovo.entity.NamedItem;
import kudo.mobile.sdk.grovo.entity.OptionItem;
import kudo.mobile.sdk.grovo.entity.PhoneRequest;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.UserInfo;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;
import kudo.mobile.sdk.grovo.sticker.model.StickerSubmission;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 *  This interface provides various api endpoint to SDK.
 */
public interface MerchantService {

    @GET("salesportal/merchant/settlement-bank")
    LiveData<Resource<List<RegionItem>>> getSettlementBank();

    /**
     * All six parameters are always sent. For example, getMerchantList(1, 20, 62, 5, 3, 900L)
     * requests
     * merchant-list?page=1&limit=20&country_id=62&parent_id=5&user_group_id=3&user_id=900.
     */
    @GET("salesportal/merchant/merchant-list")
    LiveData<Resource<MerchantList>> getMerchantList(@Query("page") int page,
                                                     @Query("limit") int limit,
                                                     @Query("country_id") int countryId,
                                                     @Query("parent_id") int parenId,
                                                     @Query("user_group_id") int userGroupId,
                                                     @Query("user_id") long userId);

    @GET("salesportal/merchant/merchant-id")
    LiveData<Resource<MerchantRef>> generateMerchantId(@Query("country_id") int countryId,
                                                       @Query("user_group_id") int userGroupId,
                                                       @Query("user_id") long userId);

    /**
     * processMerchantId and processMerchantQr post the same body type to the same path, and their
     * Mlm counterparts both use the store/ path, so each pair sends identical requests.
     */
    @POST("salesportal/merchant/search-qr")
    LiveData<Resource<MerchantIds>> processMerchantId(@Body MerchantCodes codes);

    @POST("salesportal/merchant/store/search-qr")
    LiveData<Resource<MerchantIds>> processMlmMerchantId(@Body MerchantCodes codes);

    @POST("salesportal/merchant/search-qr")
    LiveData<Resource<MerchantIds>> processMerchantQr(@Body MerchantCodes codes);

    @POST("salesportal/merchant/store/search-qr")
    LiveData<Resource<MerchantIds>> processMlmMerchantQr(@Body MerchantCodes codes);

    @POST("salesportal/merchant/check-phonenumber")
    LiveData<Resource<String>> checkPhoneNumber(@Body PhoneRequest phone);

    @POST("salesportal/merchant/update-qr-stickered")
    LiveData<Resource<StatusResponse>> updateStickerQrStatus(@Body StickerSubmission submission);

    @POST("salesportal/merchant/store/update-qr-stickered")
    LiveData<Resource<StatusResponse>> updateMlmStickerQrStatus(@Body StickerSubmission submission);

    @GET("salesportal/merchant/location_type")
    LiveData<Resource<List<RegionItem>>> getLocationType();

    @GET("salesportal/merchant/business-category")
    LiveData<Resource<List<RegionItem>>> getBussinessCategory();

    /**
     * categoryId is expected to be an id returned by getBussinessCategory.
     */
    @GET("salesportal/merchant/business-sub-category")
    LiveData<Resource<List<NamedItem>>> getSubCategory(@Query("category_id") int categoryId);

    @GET("salesportal/merchant/merchant-scale")
    LiveData<Resource<List<RegionItem>>> getMerchantScale();

    @GET("salesportal/merchant/average-sales")
    LiveData<Resource<List<OptionItem>>> getAverateSales();

    @GET("salesportal/merchant/province-list")
    LiveData<Resource<List<RegionItem>>> getProvince();

    /**
     * Regions are looked up level by level. Pass a province id from getProvince here; getDistrict
     * and getSubDistrict take the id from the level above in the same way.
     */
    @GET("salesportal/merchant/city-list")
    LiveData<Resource<List<RegionItem>>> getCity(@Query("province_id") int provinceId);

    @GET("salesportal/merchant/district-list")
    LiveData<Resource<List<RegionItem>>> getDistrict(@Query("city_id") int cityId);

    @GET("salesportal/merchant/subdistrict-list")
    LiveData<Resource<List<AreaInfo>>> getSubDistrict(@Query("district_id") int districtId);

    @POST("salesportal/merchant/new-merchant")
    LiveData<Resource<String>> postNewMerchant(@Body MerchantData merchant);

    @MethodOption(2)
    @GET("salesportal/user/get-profile")
    LiveData<Resource<UserInfo>> getProfile(@Query("user_id") String userId);

    @GET("salesportal/merchant/merchant-details")
    LiveData<Resource<MerchantData>> getMerchantDetails(@Query("merchant_id") int merchantId);

    @GET("salesportal/merchant/merchant-status")
    LiveData<Resource<List<RegionItem>>> getMerchantFilterStatus();

    /**
     * The part name carries a filename into the Content-Disposition header, which becomes
     * name="document"; filename="documentImage.jpeg". Every upload is therefore named
     * documentImage.jpeg, whatever the file is.
     */
    @Multipart
    @POST("salesportal/merchant/upload-file-document")
    LiveData<Resource<String>> uploadDocument(@Part("document\"; filename=\"documentImage.jpeg") RequestBody document);

    @Multipart
    @POST
    LiveData<Resource<String>> uploadMlmDocument(@Url String url, @Part("document\"; filename=\"documentImage.jpeg") RequestBody document);
}
