/*
 * Declares the Retrofit calls for agent verification: fetching agent details, checking and
 * uploading an identity-document image, checking a phone number and submitting a confirmation.
 * Each call returns a RetryableCall, and the interface also exposes one shared Gson configured for
 * these payloads.
 */
package kudo.mobile.app.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.verification.VerificationConfirmation;
import kudo.mobile.app.entity.verification.VerificationKtp;
import kudo.mobile.app.entity.verification.VerificationResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AgentApi {

    /**
     * Interface fields are implicitly public static final, so this Gson is built once, when the
     * interface is initialised. It drops fields marked GsonExclude and uses the custom Date and
     * Double adapters.
     */
    Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(Date.class, new DateDeserializer(KudoMobileApplication_.cancelNotifications()))
            .registerTypeAdapter(Double.class, new DoubleSerializer())
            .create();

    @FormUrlEncoded
    @POST("agents/detail")
    RetryableCall<VerificationResponse> agentDetail(@Field("agent_id") long agentID,
                                                    @Field("phone_number") String phoneNumber,
                                                    @Field("is_revamp") int isRevamp);

    /**
     * The part name carries a filename: Retrofit writes it into Content-Disposition as
     * name="file"; filename="phantomImage.jpeg", so the server receives a file upload.
     */
    @Multipart
    @POST("documents/verify")
    RetryableCall<VerificationKtp> verifyImage(@Part("file\"; filename=\"phantomImage.jpeg") RequestBody imageRaw);

    @Multipart
    @POST("documents/upload")
    RetryableCall<String> uploadImage(@Part("file\"; filename=\"phantomImage.jpeg") RequestBody imageRaw);

    @FormUrlEncoded
    @POST("check_phonenumber")
    RetryableCall<StoreOnboarding> checkPhoneNumber(@Field("phonenumber") String phoneNumber);

    @POST("agents/confirmation")
    RetryableCall<VerificationConfirmation> submitConfirmation(@Body Object verificationAgent);
}
