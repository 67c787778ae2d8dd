/*
 * Declares endpoints for a cascading area lookup (provinces, then cities by province id, then
 * districts by city id, then sub-districts by district id), a postcode area check, and the OTP and
 * user-status calls of registration. The five area GETs carry MethodOption 1, which
 * RequestCallAdapterFactory2 reads as one retry after a socket timeout; the three form POSTs carry
 * none and so get no retry there. Each method returns RetryableCall, so an adapter for that type
 * must be registered.
 */
package kudo.mobile.sdk.phantom.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;
import kudo.mobile.sdk.phantom.entity.StoreAgentStatus;
import kudo.mobile.sdk.phantom.entity.StoreOtp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegistrationService {

	/**
	 * Interface fields are implicitly public static final, so this one Gson is shared; it drops
	 * fields the exclusion strategy rejects and reads and writes dates as yyyy-MM-dd.
	 */
	Gson gson = new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy()).setDateFormat("yyyy-MM-dd").create();

	@MethodOption(value = 1)
	@GET(value = "shipping/province")
	RetryableCall<List<ShippingProvince>> getProvinceList(@Query(value = "source") String source);

	/**
	 * Needs the province id taken from the previous list; source is sent as a second query
	 * parameter.
	 */
	@MethodOption(value = 1)
	@GET(value = "shipping/city")
	RetryableCall<List<ShippingCity>> getCityList(@Query(value = "province") int provinceId,
												  @Query(value = "source") String source);

	@MethodOption(value = 1)
	@GET(value = "shipping/kecamatan")
	RetryableCall<List<ShippingDistrict>> getDistrictList(@Query(value = "city") int cityId);

	@MethodOption(value = 1)
	@GET(value = "shipping/kelurahan")
	RetryableCall<List<ShippingSubDistrict>> getSubDistrictList(@Query(value = "district") int districtId);

	/**
	 * Checks an area by postcode, passed as a String so leading zeros survive.
	 */
	@MethodOption(value = 1)
	@GET(value = "shipping/check-area")
	RetryableCall<List<ShippingAddress>> getShipping(@Query(value = "postcode") String postCode,
													 @Query(value = "source") String source);

	@FormUrlEncoded
	@POST(value = "registration/send-otp-v2")
	RetryableCall<StoreOtp> getOtp(@Field(value = "phone_number") String phoneNumber);

	/**
	 * The phone number goes under the key phonenumber here, unlike getOtp, which sends
	 * phone_number.
	 */
	@FormUrlEncoded
	@POST(value = "registration/check-otp")
	RetryableCall<StoreOtp> checkOtp(@Field(value = "phonenumber") String phoneNumber,
									 @Field(value = "key_otp") String otpNumber);

	/**
	 * Besides the form field, signature and timestamp travel as HTTP headers, the timestamp as a
	 * long.
	 */
	@FormUrlEncoded
	@POST(value = "registration/check_user_status")
	RetryableCall<StoreAgentStatus> checkUserStatus(@Field(value = "phonenumber") String phoneNumber,
													@Header(value = "signature") String signature,
													@Header(value = "timestamp") long timestamp);
}
