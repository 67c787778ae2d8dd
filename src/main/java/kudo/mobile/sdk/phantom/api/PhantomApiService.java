/*
 * Declares the Retrofit endpoints for document images and for the multi-step agent and store
 * registrations, relative to whatever base URL the Retrofit instance is built with. Every method
 * returns RetryableCall, so a call adapter for that type, such as the factory in this package,
 * must be registered or Retrofit cannot create the method. None of these methods carries
 * MethodOption, so under that factory their timeout retry budget is 0. Bodies typed Object are
 * serialized by the Retrofit converter, and form methods send url-encoded fields under the keys
 * shown.
 */
package kudo.mobile.sdk.phantom.api;

import java.util.List;

import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.sdk.phantom.entity.AutoRejectKtpToggle;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.RegistrationResponse;
import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.ErrorMessage;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PhantomApiService {

	/*
	 * ==========================
	 * 		Image
	 * ==========================
	 */

	@Multipart
	@POST(value = "documents/upload")
	RetryableCall<String> uploadImage(@Part(value = "file\"; filename=\"phantomImage.jpeg") RequestBody file);

	/**
	 * As in the upload above, the part name carries an extra filename attribute into the
	 * Content-Disposition header, so the part goes out named file with filename phantomImage.jpeg;
	 * verification answers with an ErrorMessage rather than a string.
	 */
	@Multipart
	@POST(value = "documents/verify")
	RetryableCall<ErrorMessage> verifyImage(@Part(value = "file\"; filename=\"phantomImage.jpeg") RequestBody file);

	/**
	 * The result is a list, so a callback must declare List<AutoRejectKtpToggle> for the adapter
	 * to parse the data field into it.
	 */
	@GET(value = "documents/auto-reject-status")
	RetryableCall<List<AutoRejectKtpToggle>> autoRejectKtpToggle();

	/*
	 * ==========================
	 * 		Registration
	 * ==========================
	 */

	/* Agent */
	@POST(value = "agents/registration")
	RetryableCall<RegistrationResponse> submitAgentRegistrationStep1(@Body Object requestBody);

	/**
	 * Steps 1 to 3 post to the same path with an untyped body, so which step is sent rests only on
	 * what the caller puts in that body.
	 */
	@POST(value = "agents/registration")
	RetryableCall<RegistrationResponse> submitAgentRegistrationStep2(@Body Object requestBody);

	@POST(value = "agents/registration")
	RetryableCall<RegistrationResponse> submitAgentRegistrationStep3(@Body Object requestBody);

	/**
	 * Url-encoded form: the registration id goes under the key agent_id, and is_revamp is sent as
	 * an int, not a boolean.
	 */
	@FormUrlEncoded
	@POST(value = "agents/detail")
	RetryableCall<RegistrationResponse> agentDetail(
			@Field(value = "agent_id") long registrationId,
			@Field(value = "is_revamp") int is_revamp,
			@Field(value = "phone_number") String phone_number);

	/**
	 * Confirmation answers with the generic response shape, not RegistrationResponse.
	 */
	@POST(value = "agents/confirmation")
	RetryableCall<GeneralApiResponse> submitConfirmation(@Body Object requestBody);

	/* Store */
	@GET(value = "stores/type")
	RetryableCall<List<StoreType>> listStoreType();

	/**
	 * A form POST, not a GET, so postcode and street travel in the request body.
	 */
	@FormUrlEncoded
	@POST(value = "stores/store_address")
	RetryableCall<StoreStatusAddressDetail> storeAddressFoDetail(
			@Field(value = "post_code") String postCode,
			@Field(value = "store_street") String storeStreet);

	/**
	 * All three ids are longs sent as form fields, and the answer is a list of statuses.
	 */
	@FormUrlEncoded
	@POST(value = "stores/store_list")
	RetryableCall<List<StoreStatusList>> storeStatus(@Field(value = "nis") long nis,
			@Field(value = "fo_id") long foId,
			@Field(value = "distributor_id") long distributorId);

	@FormUrlEncoded
	@POST(value = "stores/store_detail")
	RetryableCall<List<StoreStatusDetailList>> storeStatusDetail(@Field(value = "nis") long nis,
			@Field(value = "store_owner_id") long storeOwnerId);

	/**
	 * Store registration has four steps on one path; as with agents, only the body tells them
	 * apart.
	 */
	@POST(value = "stores/registration")
	RetryableCall<RegistrationResponse> submitStoreRegistrationStep1(@Body Object requestBody);

	@POST(value = "stores/registration")
	RetryableCall<RegistrationResponse> submitStoreRegistrationStep2(@Body Object requestBody);

	@POST(value = "stores/registration")
	RetryableCall<RegistrationResponse> submitStoreRegistrationStep3(@Body Object requestBody);

	@POST(value = "stores/registration")
	RetryableCall<RegistrationResponse> submitStoreRegistrationStep4(@Body Object requestBody);


}
