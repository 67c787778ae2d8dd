/*
 * Declares the app's REST endpoints as a Retrofit service interface. Each method's annotations
 * give the HTTP verb, a path relative to the base URL (or one the caller supplies), and how its
 * arguments become query parameters, form fields, multipart parts, headers or a JSON body. Every
 * method returns a RetryableCall wrapping the decoded response type. The interface also holds one
 * shared Gson instance with custom Date and Double adapters and an exclusion strategy. Several
 * endpoints are reached through more than one method, which differ only in which parameters are
 * sent or which type the response is parsed into.
 */
package kudo.mobile.app.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.balancetopup.fif.form.FifFormDataDetailResult;
import kudo.mobile.app.balancetopup.fif.form.FifLoanFilingFormData;
import kudo.mobile.app.balancetopup.fif.form.Installment;
import kudo.mobile.app.balancetopup.fif.form.TransactionResult;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.entity.FavoriteItem;
import kudo.mobile.app.entity.TopUpRequest;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.credit.CreditPayload;
import kudo.mobile.app.entity.customerlist.CustomerList;
import kudo.mobile.app.entity.customerlist.CustomerListCategory;
import kudo.mobile.app.entity.customerlist.CustomerListTransaction;
import kudo.mobile.app.entity.grab.CityItem;
import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabContentMenu;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.entity.grab.GrabDocumentList;
import kudo.mobile.app.entity.grab.GrabRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabRegistrationSession;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.grab.StatusIncompleteItem;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SearchAutoComplete;
import kudo.mobile.app.entity.onlineshop.SearchFilter;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;
import kudo.mobile.app.entity.profile.CheckPinBody;
import kudo.mobile.app.entity.profile.CheckPinResult;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.promo.PromoDetailItem;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.ConnectFacebook;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.TokenFacebook;
import kudo.mobile.app.entity.registration.tiered.UnlinkOvoWallet;
import kudo.mobile.app.entity.session.Guest;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineStatus;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.entity.ticket.flight.FlightSearchConfig;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.wallet.entity.Deposit;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations at runtime. A method whose annotation
 * set Retrofit rejects, such as form encoding with no field, fails when Retrofit parses that
 * method.
 */
public interface KudoApi {

    /**
     * As an interface field this is implicitly public static final, so it is built once, when
     * KudoApi is first initialized. The Date deserializer receives the application instance
     * returned by KudoMobileApplication_.getInstance() at that moment and keeps it for the life of
     * this Gson.
     */
    Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(Date.class, new DateDeserializer(KudoMobileApplication_.getInstance()))
            .registerTypeAdapter(Double.class, new DoubleSerializer())
            .create();

    /**
     * The {id} segment is filled from the int argument, so id 4 requests mainmenu/ex/category/4.
     * The Cache-Control request header lets an HTTP cache answer with a stored response up to 1800
     * seconds (30 minutes) old.
     */
    @GET("mainmenu/ex/category/{id}")
    @Headers("Cache-Control: max-age=1800")
    RetryableCall<List<CategoryGroup>> requestEcommerceMenu(@Path("id") int id);

    /**
     * Tagged with MethodOption 3, a value that Retrofit itself ignores. max-age=300 lets a cached
     * promobox list up to five minutes old be reused.
     */
    @MethodOption(3)
    @GET("mainmenu/ex/promobox")
    @Headers("Cache-Control: max-age=300")
    RetryableCall<List<Promo>> requestEcommercePromobox(@Query("type_id") int typeId);

    /**
     * Boxed Integer parameters let callers leave a filter out. Retrofit drops a query parameter
     * whose value is null, so passing null for categoryId omits category_id entirely instead of
     * sending an empty value.
     */
    @MethodOption(3)
    @GET("products/getCategoryByKeyword")
    RetryableCall<List<GlobalCategoryTier1>> getRelevantCategories(@Query("keyword") String keyword,
                                                                   @Query("category_id") Integer categoryId,
                                                                   @Query("type") String type,
                                                                   @Query("vendor_id") Integer vendorId,
                                                                   @Query("seller_id") Integer sellerId);

    /**
     * Same endpoint as the five-argument overload plus a wholesale parameter. Passing wholesale as
     * null produces exactly the same request as the shorter overload.
     */
    @MethodOption(3)
    @GET("products/getCategoryByKeyword")
    RetryableCall<List<GlobalCategoryTier1>> getRelevantCategories(@Query("keyword") String keyword,
                                                                   @Query("category_id") Integer categoryId,
                                                                   @Query("type") String type,
                                                                   @Query("vendor_id") Integer vendorId,
                                                                   @Query("seller_id") Integer sellerId,
                                                                   @Query("wholesale") Integer wholesale);

    /**
     * The parameters mirror getRelevantCategories, except that city_id takes the place of
     * wholesale. Any null argument is left out of the query.
     */
    @MethodOption(3)
    @GET("products/getFilter")
    RetryableCall<SearchFilter> getFilter(@Query("keyword") String keyword,
                                          @Query("category_id") Integer categoryId,
                                          @Query("type") String type,
                                          @Query("vendor_id") Integer vendorId,
                                          @Query("seller_id") Integer sellerId,
                                          @Query("city_id") Integer cityId);

    /**
     * Retrofit URL-encodes the keyword into the query, so spaces and symbols typed by the user
     * need no escaping by the caller.
     */
    @GET("products/autoComplete")
    RetryableCall<List<SearchAutoComplete>> getSearchAutoComplete(@Query("keyword") String keyword);

    // Home Screen
    // Hot Item
    @FormUrlEncoded
    @POST("products/getItems")
    RetryableCall<List<OnlineShopItem>> getHotItems(
            @Field("hot_item_id") int hotItemId,
            @Field("page") int page,
            @Field("count") int count);

    // Category/Deals
    @FormUrlEncoded
    @POST("products/getItems")
    RetryableCall<List<OnlineShopItem>> getSelectedItems(
            @Field("vendor_id") int vendorId,
            @Field("type") String type,
            @Field("promobox_id") int promoboxId,
            @Field("sort_by") CharSequence sortBy,
            @Field("order_by") CharSequence orderBy,
            @Field("page") int page,
            @Field("count") int count);

    /**
     * Overload posting to the same products/getItems form endpoint as getHotItems and
     * getFavoriteItemList. Here the int categoryId argument is sent under the field name
     * tabbar_id. A null levelTwoId drops category_id from the form body, because Retrofit skips
     * null fields.
     */
    @FormUrlEncoded
    @POST("products/getItems")
    RetryableCall<List<OnlineShopItem>> getSelectedItems(
            @Field("tabbar_id") int categoryId,
            @Field("category_id") Integer levelTwoId,
            @Field("page") int page,
            @Field("count") int count);

    // Group Message/Promo
    @GET("products/getItemPromo")
    RetryableCall<PromoDetailItem> getPromoItem(@Query("promobox_id") int promoId,
                                                @Query("session") String session,
                                                @Query("per_page") int perPage,
                                                @Query("page") int page,
                                                @Query("order_by") String orderBy,
                                                @Query("sort_by") String sort,
                                                @Query("price_end") double priceEnd,
                                                @Query("price_start") double priceStart);

    /**
     * Takes no parameters, so the request is a bare GET. The response has the same
     * List<CategoryGroup> shape as requestEcommerceMenu.
     */
    @GET("wholesaleMainPage")
    RetryableCall<List<CategoryGroup>> getWholesaleMainPage();

    // Seller List
    @POST("products/getItems")
    RetryableCall<List<OnlineShopItem>> getItemListing(@Body ProductFilter productFilterData);

    // Store/Vendor Detail
    @POST("products/getLocationFilter")
    RetryableCall<List<KudoShippingProvince>> getLocationFilter(@Body ProductFilter filter);

    // Item Detail
    @GET("products/getItemDetail")
    RetryableCall<OnlineShopItem> getItemDetail(@Query("ref_id") int refId, @Query("nis") String nis);

    /**
     * cityId and vendorId are primitive ints, so they are always present in the form and cannot be
     * omitted. itemRefId is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("shipping/serviceability")
    RetryableCall<ServiceAbilityResponse> getServiceAbility(@Field("city_id") int cityId,
                                                            @Field("item_ref_id") String itemRefId,
                                                            @Field("vendor_id") int vendorId);

    /**
     * province is a primitive int and so is always sent. This call carries MethodOption 1 rather
     * than the 3 used on the search lookups.
     */
    @MethodOption(1)
    @GET("shipping/city")
    RetryableCall<List<KudoShippingCity>> getCityList(@Query("province") int provinceId);

    // Order/Checkout
    @POST("{path}")
    RetryableCall<Order> placeOrder(@Path(value = "path", encoded = true) String path, @Body PlaceOrderBody body);

    // Profile
    @GET("users/profile")
    RetryableCall<User> getProfile();

    /**
     * Retrofit writes the part name into Content-Disposition as name="…". The embedded quote
     * therefore closes the name and appends filename="avatar.png", which gives the server a file
     * name. The RequestBody supplies the bytes and their media type.
     */
    @Multipart
    @POST("users/profile/avatar")
    RetryableCall<User> updateAvatar(@Part("avatar\"; filename=\"avatar.png\" ") RequestBody requestBody);


    /**
     * Both ids are primitive ints and are always sent as form fields.
     */
    @FormUrlEncoded
    @POST("order/transaction-delivery-detail")
    RetryableCall<TransactionDeliveryDetail> transactionDeliveryDetail(@Field("vendor_id") int vendorId,
                                                                       @Field("order_id") int orderId);

    // Newsfeeds
    @GET("newsfeed/")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    RetryableCall<NewsfeedResult> getNewsfeed(@Query("size") int size);

    /**
     * Differs from getNewsfeed only in sending min_id alongside size. All three newsfeed list
     * calls send no-cache, no-store, must-revalidate, so each page comes from the server and is
     * not stored.
     */
    @GET("newsfeed/")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    RetryableCall<NewsfeedResult> getMinNewsfeed(@Query("min_id") int minId,
                                                 @Query("size") int size);

    /**
     * Sends max_id instead of min_id and is otherwise identical to getMinNewsfeed.
     */
    @GET("newsfeed/")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    RetryableCall<NewsfeedResult> getMaxNewsfeed(@Query("max_id") int maxId, @Query("size") int size);

    /**
     * Posts a single newsfeed id. The String result means the response body is returned as text
     * rather than mapped to an entity.
     */
    @POST("newsfeed/syncLastNewsfeed")
    @FormUrlEncoded
    RetryableCall<String> postLastNewsfeedId(@Field("newsfeed_id") int id);

    /**
     * Posts one int id under the plural field name newsfeeds, so each call carries exactly one id.
     */
    @POST("newsfeed/read")
    @FormUrlEncoded
    RetryableCall<String> postReadNewsfeed(@Field("newsfeeds") int id);

    // KUDO Kredit

    @FormUrlEncoded
    @POST("cashier/cancelConfirmation")
    RetryableCall<Deposit> cancelDeposit(
            @Field("cashier_password") String depositCashierPass,
            @Field("deposit_id") String depositId,
            @Field("deposit_amount") String depositAmount);

    /**
     * The caller supplies the path with encoded = true, so slashes in it stay path separators
     * instead of becoming %2F. Each text value is its own RequestBody part. The receipt part name
     * uses the same embedded-quote form as updateAvatar to add filename="bank_receipt_image".
     */
    @Multipart
    @POST("{path}")
    RetryableCall<TransferMeta> requestProcessTransfer(
            @Path(value = "path", encoded = true) String path,
            @Part("bank_id") RequestBody bankId,
            @Part("dari_rek_nama") RequestBody dariRekNama,
            @Part("jumlah") RequestBody amount,
            @Part("bank_receipt_image\"; filename=\"bank_receipt_image\" ") RequestBody bankImage);

    /**
     * As with the other {path} methods, the endpoint is chosen at runtime. amount is a primitive
     * int, and unique_transaction and signature are sent as form text.
     */
    @FormUrlEncoded
    @POST("{path}")
    RetryableCall<TopUpRequest> requestTopUp(@Path(value = "path", encoded = true) String path,
                                             @Field("amount") int amount,
                                             @Field("unique_transaction") String uniqueTransaction,
                                             @Field("signature") String signature);

    /**
     * Uses the same caller-supplied encoded path. transaction_id travels as a query parameter, so
     * 123 gives ?transaction_id=123.
     */
    @GET("{path}")
    RetryableCall<TopUpRequest> checkTopUpRequestStatus(@Path(value = "path", encoded = true) String path,
                                                    @Query("transaction_id") int transId);

    /**
     * Has the same GET and query shape as checkTopUpRequestStatus. It differs only in the path the
     * caller passes and in returning the raw body as a String.
     */
    @GET("{path}")
    RetryableCall<String> cancelTopUpRequest(@Path(value = "path", encoded = true) String path,
                                             @Query("transaction_id") int transId);

    /**
     * The notification id is sent under the form field notif_id.
     */
    @POST("notification/read")
    @FormUrlEncoded
    RetryableCall<String> postReadPushPayload(@Field("notif_id") int pushPayloadId);

    @GET("products/status-tiket-menu")
    RetryableCall<List<MenuTicketItem>> getMenuTicket();

    /**
     * Only the caller-supplied path varies, and the response body is kept as a String.
     */
    @GET("{path}")
    RetryableCall<String> checkEligibility(
            @Path(value = "path", encoded = true) String path);


    /**
     * device_id is the only form field. This call also carries MethodOption 3.
     */
    @FormUrlEncoded
    @POST("guess/log-in")
    @MethodOption(3)
    RetryableCall<Guest> loginAsGuest(@Field("device_id") String deviceId);

    // Registration
    @FormUrlEncoded
    @POST("registration/check_user_status")
    RetryableCall<UserStatus> checkUserStatus(
            @Field("phonenumber") String phoneNumber, @Field("email") String email,
            @Header("Device-name") String deviceName, @Header("signature") String signature, @Header("timestamp") long timeStamp);

    /**
     * Sends the whole FifLoanFilingFormData as the request body to a caller-chosen path. The body
     * is serialized by the converter Retrofit was built with.
     */
    @POST("{path}")
    RetryableCall<TransactionResult> postFifForm(
            @Path(value = "path", encoded = true) String path,
            @Body FifLoanFilingFormData bodyFifForm);

    /**
     * Uses the same encoded-path scheme as postFifForm, with bank_group_id added as a query
     * parameter.
     */
    @GET("{path}")
    RetryableCall<FifFormDataDetailResult> getFifFormDetail(
            @Path(value = "path", encoded = true) String path,
            @Query("bank_group_id") int bankGroupId);

    // Customer List
    @POST("cashier/agent_customer")
    RetryableCall<CustomerList> customerList(@Query("search") String search,
                                             @Query("date_start") String start,
                                             @Query("date_end") String end,
                                             @Query("order_by") String orderBy,
                                             @Query("sort_by") String sortBy,
                                             @Query("page") int page,
                                             @Query("count") int count);

    /**
     * Every argument travels in the query string and no body is declared. A null category leaves
     * that parameter out, while userId, page and count are primitives and are always sent.
     */
    @POST("cashier/agent_customer_transaction")
    RetryableCall<CustomerListTransaction> customerListTrx(@Query("user_id") int userId,
                                                           @Query("category") Integer category,
                                                           @Query("date_start") String start,
                                                           @Query("date_end") String end,
                                                           @Query("order_by") String orderBy,
                                                           @Query("sort_by") String sortBy,
                                                           @Query("page") int page,
                                                           @Query("count") int count);

    /**
     * Parameterless GET whose list elements are parsed as CustomerListCategory.
     */
    @GET("products/global-category")
    RetryableCall<List<CustomerListCategory>> customerListCategory();

    // History
    // Active Transaction History
    @POST("order/history-transaction")
    @FormUrlEncoded
    RetryableCall<PageOrder> activeTransactionHistory(@Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("order") String order,
                                                      @Field("date_from") String dateFrom,
                                                      @Field("date_to") String dateTo,
                                                      @Field("status") int status);

    //Pulsa
    @GET("products/pulsa/")
    RetryableCall<ProductsPulsa> getPulsaCatalog();

    /**
     * getAirtimeCreditList and getPulsaPpobCreditList share the generic
     * CreditPayload<CreditOperator> response shape and differ only in path.
     */
    @GET("products/credit/airtime")
    RetryableCall<CreditPayload<CreditOperator>> getAirtimeCreditList();

    @GET("products/credit/pulsa-ppob")
    RetryableCall<CreditPayload<CreditOperator>> getPulsaPpobCreditList();

    //Utility
    @GET("products/utilities")
    RetryableCall<List<ProductsUtilityOld>> getUtilityCatalog();

    // Auth
    @FormUrlEncoded
    @POST("users/forgot-password")
    RetryableCall<String> forgotPass(@Field("account") String email);

    /**
     * The credentials form field carries the login secret, and Device-Name goes as a header.
     * Retrofit leaves out a header whose value is null.
     */
    @FormUrlEncoded
    @POST("users/credentials")
    RetryableCall<User> loginCredential(@Field("credentials") String credential,
                                        @Header("Device-Name") String deviceName);

    /**
     * The device id is sent twice, from two separate arguments: once as the device_id form field
     * and once as a device_id header. Callers have to pass it to both. The name header is
     * lowercase device-name here, which is equivalent because HTTP header names are
     * case-insensitive.
     */
    @FormUrlEncoded
    @POST("users/credentials/facebook")
    RetryableCall<User> checkFacebook(@Field("credentials") String credential,
                                      @Field("location_latitude") String latitude,
                                      @Field("location_longitude") String longitude,
                                      @Field("device_id") String deviceId,
                                      @Header("device_id") String headerDeviceId,
                                      @Header("device-name") String name);

    /**
     * Sends TokenFacebook as a serialized body. disconnectFacebook uses the same users/facebook
     * path with DELETE.
     */
    @POST("users/facebook")
    RetryableCall<ConnectFacebook> connectFacebook(@Body TokenFacebook facebookToken);

    /**
     * DELETE with no parameters. The result is the raw response body as a String.
     */
    @DELETE("users/facebook")
    RetryableCall<String> disconnectFacebook();

    // Registration
    @FormUrlEncoded
    @POST("registration/check-otp")
    RetryableCall<com.google.gson.JsonObject> checkOtp(@Field("key_otp") String otp, @Field("phonenumber") String phoneNumber);

    /**
     * haveStore, storeTypeId and occupationId are primitive ints, so all three are always sent.
     * String fields such as referral_code or facebook_id are skipped when null.
     */
    @FormUrlEncoded
    @POST("registration/data-form-agent")
    RetryableCall<String> submitMain1(@Field("name") String name,
                                      @Field("email") String email,
                                      @Field("phone_number") String phoneNumber,
                                      @Field("referral_code") String referralCode,
                                      @Field("facebook_id") String facebookId,
                                      @Field("have_store") int haveStore,
                                      @Field("store_type_id") int storeTypeId,
                                      @Field("occupation_id") int occupationId,
                                      @Header("Device-Name") String deviceName);

    /**
     * The OTP goes under the field name key. password and re_password are separate fields, and the
     * location and device id are sent alongside the Device-Name header.
     */
    @FormUrlEncoded
    @POST("registration/set-password")
    RetryableCall<User> submitPassword1(@Field("phone_number") String phoneNumber,
                                        @Field("key") String otp,
                                        @Field("password") String password,
                                        @Field("re_password") String rePassword,
                                        @Field("location_latitude") String latitude,
                                        @Field("location_longitude") String longitude,
                                        @Field("device_id") String deviceId,
                                        @Header("Device-Name") String deviceName);

    /**
     * The PIN check is sent as a serialized CheckPinBody rather than as form fields.
     */
    @POST("users/check-pin")
    RetryableCall<CheckPinResult> userUpdateCheckPin(@Body CheckPinBody checkPinBody);

    /**
     * Same shape as requestRegistrationOtp but under users/ instead of registration/. Both take
     * only phone_number and return RequestOtp.
     */
    @FormUrlEncoded
    @POST("users/send-otp-v2")
    RetryableCall<RequestOtp> requestUpdateOtp(@Field("phone_number") String phoneNumber);

    //agent
    @POST("users/profile/second_tier")
    RetryableCall<UserTiered.AccountBean> submitAccountAgent(@Body com.google.gson.JsonObject body);

    /**
     * The embedded quote makes the part header name="image_ktp"; filename="image_ktp".
     */
    @Multipart
    @POST("users/uploads")
    RetryableCall<com.google.gson.JsonObject> uploadFotoKtp(@Part("image_ktp\"; filename=\"image_ktp\" ") RequestBody file);

    /**
     * Posts to the same users/uploads path as the KTP upload. The part name becomes
     * name="image_selfie"; filename="image_selfie".
     */
    @Multipart
    @POST("users/uploads")
    RetryableCall<com.google.gson.JsonObject> uploadFotoSelfie(@Part("image_selfie\"; filename=\"image_selfie\" ") RequestBody file);

    /**
     * The third users/uploads variant. The part name expands to name="image_store";
     * filename="image_store".
     */
    @Multipart
    @POST("users/uploads")
    RetryableCall<com.google.gson.JsonObject> uploadFotoStore(@Part("image_store\"; filename=\"image_store\" ") RequestBody file);

    /**
     * Steps 1 to 3 post to the same agents/revamp path with an untyped Object body. The body's
     * runtime class decides how it is serialized, and the step method chosen does not change the
     * request.
     */
    @POST("agents/revamp")
    RetryableCall<String> submitAgentRevampStep1(@Body Object object);

    @POST("agents/revamp")
    RetryableCall<String> submitAgentRevampStep2(@Body Object object);

    @POST("agents/revamp")
    RetryableCall<String> submitAgentRevampStep3(@Body Object object);

    // merchant
    @POST("stores/revamp")
    RetryableCall<String> submitStoreRevampStep1(@Body Object object);

    /**
     * As with the agent steps, the four store steps send identical requests to stores/revamp, and
     * only the body object passed in differs.
     */
    @POST("stores/revamp")
    RetryableCall<String> submitStoreRevampStep2(@Body Object object);

    @POST("stores/revamp")
    RetryableCall<String> submitStoreRevampStep3(@Body Object object);

    @POST("stores/revamp")
    RetryableCall<String> submitStoreRevampStep4(@Body Object object);

    /**
     * Latitude and longitude are sent as strings, so their number formatting is left to the
     * caller.
     */
    @POST("users/store/location")
    @FormUrlEncoded
    RetryableCall<String> submitLocation(@Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("pin_location") String pinLocation,
                                         @Field("address_location") String addressLocation);

    @GET("users/stores")
    RetryableCall<List<StoreType>> getStoreType();

    @GET("users/occupations")
    RetryableCall<List<JobType>> getJobsType();

    @FormUrlEncoded
    @POST("registration/send-otp-v2")
    RetryableCall<RequestOtp> requestRegistrationOtp(@Field("phone_number") String phoneNumber);

    //reset password
    @FormUrlEncoded
    @POST("users/change-password")
    RetryableCall<String> changePassword(@Field("password_old") String passOld,
                                         @Field("password") String passNew,
                                         @Field("password_confirmation") String passConfirm);

    /**
     * The new PIN is sent under the form field named password.
     */
    @FormUrlEncoded
    @POST("users/reset-pin")
    RetryableCall<String> resetPin(@Field("password") String pin);

    /**
     * The old PIN, the new PIN and its confirmation go as three separate form fields.
     */
    @FormUrlEncoded
    @POST("users/change-pin")
    RetryableCall<String> changePin(@Field("pin_old") String pinOld,
                                    @Field("pin") String pinNew,
                                    @Field("pin_confirmation") String pinConfirm);

    //logout
    @DELETE("users/logout")
    RetryableCall<String> logout();

    /**
     * With Retrofit's default string conversion a double is written through toString. For example,
     * 5000000 is sent as 5000000.0 and 10000000 as 1.0E7.
     */
    @GET("cashier/top-up/installment-simulation")
    RetryableCall<Installment> getMonthlyInstallmentValue(@Query("amount_requested_loan") double dipinjam,
                                                          @Query("term_of_payment") int bulan);

    /**
     * The three products/inzpire lookups take no arguments. They are separate paths from the
     * products/flight lookups below, and getAirports there returns FlightAirportItem2 rather than
     * FlightAirportItem.
     */
    @GET("products/inzpire/get-airport-info")
    RetryableCall<List<FlightAirportItem>> getAirportList();

    @GET("products/inzpire/get-airline-info")
    RetryableCall<List<FlightAirlineItem>> getAirlineList();

    @GET("products/inzpire/get-airline-status")
    RetryableCall<FlightAirlineStatus> getAirlineStatus();

    /**
     * Returns a String body. getStationList and getTrainScheduleList, also under products/kai,
     * each take a token form field.
     */
    @GET("products/kai/get-token")
    RetryableCall<String> getToken();

    @GET("products/grab/voucher-driver")
    RetryableCall<GrabVoucher> getGrabVoucher();

    @GET("products/flight/get-all-airport")
    RetryableCall<List<FlightAirportItem2>> getAirports();

    @GET("products/flight/country")
    RetryableCall<List<FlightCountryItem>> getCountryList();

    /**
     * Parameterless GET under the kong/ prefix, which unlinkOvoWallet also uses.
     */
    @GET("kong/users/wallets/balance/ovo")
    RetryableCall<WalletBalanceTotal> checkWalletOvo();

    @GET("products/flight/tips")
    RetryableCall<List<FlightProtips>> getProtipsList();

    @GET("products/flight/get-airlines")
    RetryableCall<FlightSearchConfig> getFlightSearchConfig();

    /**
     * The response object is decoded into a HashMap from String keys to Double values. All four
     * query values are strings formatted by the caller, and the call carries MethodOption 2.
     */
    @MethodOption(2)
    @GET("products/flight/get-lowest-price")
    RetryableCall<HashMap<String, Double>> getFlightLowestPrice(
            @Query("from") String from,
            @Query("to") String to,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    /**
     * token is the only form field.
     */
    @FormUrlEncoded
    @POST("products/kai/search-stations")
    RetryableCall<List<TrainStation>> getStationList(@Field("token") String token);

    /**
     * All eight inputs, including the passenger counts, are strings, so number formatting is the
     * caller's job. A null retDate is dropped from the form while the other fields are still sent.
     */
    @FormUrlEncoded
    @POST("products/kai/search-schedules")
    RetryableCall<TrainScheduleDepatureAndReturn> getTrainScheduleList(@Field("token") String token,
                                                                       @Field("depart") String depart,
                                                                       @Field("arrival") String arrival,
                                                                       @Field("adult") String adult,
                                                                       @Field("infant") String infant,
                                                                       @Field("class") String trainClass,
                                                                       @Field("date") String date,
                                                                       @Field("ret_date") String retDate);

    @FormUrlEncoded
    @POST
    RetryableCall<String> cancelTrainBooking(@Url String path, @Field("log_temp_kai_id") int id);

    //grab
    @GET("dss/registration/")
    RetryableCall<GrabContentMenu> getContentRegistrationMenu();

    /**
     * postStatusRegistration and postContinueRegistration post identical form fields to
     * dss/registration/status. They differ only in the element type the response list is parsed
     * into, so the method chosen fixes how the body is decoded.
     */
    @FormUrlEncoded
    @POST("dss/registration/status")
    RetryableCall<List<StatusRegistrationItem>> postStatusRegistration(
            @Field("page") int page, @Field("size") int size, @Field("status") int status);

    @FormUrlEncoded
    @POST("dss/registration/status")
    RetryableCall<List<StatusIncompleteItem>> postContinueRegistration(
            @Field("page") int page, @Field("size") int size, @Field("status") int status);

    /**
     * getRegistrationSession and postUpdateRegistrationStatus send the same access_token form to
     * dss/registration/session. One parses the response into a GrabRegistrationSession, and the
     * other keeps the body as a String.
     */
    @FormUrlEncoded
    @POST("dss/registration/session")
    RetryableCall<GrabRegistrationSession> getRegistrationSession(@Field("access_token")String accessKey);

    @FormUrlEncoded
    @POST("dss/registration/session")
    RetryableCall<String> postUpdateRegistrationStatus(@Field("access_token")String accessKey);

    /**
     * modeDisplay is a boolean and is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("users/profile-access")
    RetryableCall<String> checkPass(@Field("password") String password, @Field("mode_display") boolean modeDisplay);

    /**
     * grabType is a primitive int and is always sent. The six String fields are skipped when null.
     */
    @FormUrlEncoded
    @POST("dss/registration/")
    RetryableCall<GrabRegistrationResponse> postGrabRegistration(@Field("first_name") String firstName,
                                                                 @Field("last_name") String lastName,
                                                                 @Field("phone_number") String phoneNumber,
                                                                 @Field("email") String email,
                                                                 @Field("city_code") String cityCode,
                                                                 @Field("grab_type") int grabType,
                                                                 @Field("vehicle_ownership") String vehicleOwnership);

    /**
     * All five values are form strings. The signature is computed by the caller and sent alongside
     * input, section and date_time.
     */
    @FormUrlEncoded
    @POST("dss/registration/document/submit")
    RetryableCall<String> submitGrabFields(@Field("access_token") String accessKey,
                                           @Field("input") String input,
                                           @Field("section") String section,
                                           @Field("date_time") String dateTime,
                                           @Field("signature") String signature);

    /**
     * Unlike submitGrabFields, every value here is a RequestBody part. The file part name has no
     * closing quote of its own because Retrofit appends one, so the header reads name="file";
     * filename="file.jpeg".
     */
    @Multipart
    @POST("dss/registration/upload")
    RetryableCall<String> uploadGrabPhoto(@Part("access_token") RequestBody accessToken,
                                          @Part("field_name") RequestBody fieldName,
                                          @Part("country_code") RequestBody countryCode,
                                          @Part("date_time") RequestBody dateTime,
                                          @Part("file\"; filename=\"file.jpeg") RequestBody file,
                                          @Part("signature") RequestBody signature);

/**
 * Takes the same access_token and section values that submitGrabFields sends.
 */
@FormUrlEncoded
    @POST("dss/registration/document/detail")
    RetryableCall<List<GrabDocumentField>> getDocumentDetail(@Field("access_token") String accessToken, @Field("section") String section);

    /**
     * completeDriverRegistration and completeProvisionalDriverRegistration share the same request
     * shape and response type and differ only in path.
     */
    @FormUrlEncoded
    @POST("dss/registration/document/complete")
    RetryableCall<GrabCompleteRegistrationResponse> completeDriverRegistration(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("dss/registration/document/provisional_complete")
    RetryableCall<GrabCompleteRegistrationResponse> completeProvisionalDriverRegistration(@Field("access_token") String accessToken);

    /**
     * resendOtp sends only the access token. verifyOtp sends the same token plus
     * verification_code.
     */
    @FormUrlEncoded
    @POST("dss/registration/otp/resend")
    RetryableCall<String> resendOtp(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("dss/registration/otp/verify")
    RetryableCall<String> verifyOtp(@Field("access_token") String accessKey,@Field("verification_code") String otp);

    /**
     * The trailing slash is part of the relative path, so the request goes to exactly
     * dss/registration/document/.
     */
    @FormUrlEncoded
    @POST("dss/registration/document/")
    RetryableCall<GrabDocumentList> getDocumentList(@Field("access_token") String accessKey);

    @GET("dss/loc/cities")
    RetryableCall<List<CityItem>> getLocationCity();

    /**
     * Another products/getItems form request. The role argument is sent under the field name nis,
     * and count precedes page in the parameter order, unlike getHotItems.
     */
    @FormUrlEncoded
    @POST("products/getItems")
    RetryableCall<List<OnlineShopItem>> getFavoriteItemList(@Field("nis") String role,
                                                            @Field("sort_by") String sortBy,
                                                            @Field("order_by") String orderBy,
                                                            @Field("count") int count,
                                                            @Field("page") int page);

    /**
     * insertFavoriteItem and deleteFavoriteItem send the same three string fields and both return
     * a FavoriteItem. vendor_id is a String here, whereas getSelectedItems and getServiceAbility
     * send it as an int.
     */
    @FormUrlEncoded
    @POST("products/insertFavouriteItem")
    RetryableCall<FavoriteItem> insertFavoriteItem(@Field("vendor_id") String vendorId,
                                                   @Field("item_reference_id") String item_reference_id,
                                                   @Field("nis") String nis);

    /**
     * Sends only nis to products/deleteAllFavouriteItem and returns the body as a String.
     */
    @FormUrlEncoded
    @POST("products/deleteAllFavouriteItem")
    RetryableCall<String> deleteAllFavouriteItem(@Field("nis") String nis);

    @FormUrlEncoded
    @POST("products/deleteFavouriteItem")
    RetryableCall<FavoriteItem> deleteFavoriteItem(@Field("vendor_id") String vendorId,
                                                   @Field("item_reference_id") String item_reference_id,
                                                   @Field("nis") String nis);

    /**
     * UnlinkOvoWallet is serialized as the request body.
     */
    @POST("kong/users/wallets/ovo/unlink")
    RetryableCall<String> unlinkOvoWallet(@Body UnlinkOvoWallet unlinkOvoWallet);

    /**
     * The location is posted as a serialized AgentLocationBody, unlike submitLocation, which sends
     * coordinates as form strings.
     */
    @POST("device/location")
    RetryableCall<String> updateLocation(@Body AgentLocationBody agentLocationBody);

    /**
     * The String id is placed into the path and percent-encoded by Retrofit. A slash in the id
     * therefore becomes %2F rather than an extra path segment.
     */
    @GET("newsfeed/detail/{id}")
    RetryableCall<NewsfeedItem> getDetailNewsfeed(@Path("id") String id);

    @MethodOption(3)
    @GET
    @Headers("Accept: application/octet-stream")
    @Streaming
    RetryableCall<ResponseBody> downloadFile(@Url String url);

}
