/*
 * Declares the Retrofit endpoints of the driver sign-up service as paths relative to the Retrofit
 * base URL. Every method returns LiveData<Resource<T>>, the shape LiveDataCallAdapterFactory
 * requires. T is the type the call adapter parses the response envelope's message into, and String
 * keeps the message text as it is. Nothing is sent until the returned LiveData first becomes
 * active.
 */
package kudo.mobile.sdk.dss.network;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.rest.Resource;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.entity.ImagePathResponse;
import kudo.mobile.sdk.dss.entity.ImageUrlResponse;
import kudo.mobile.sdk.dss.entity.ResendOtpRequest;
import kudo.mobile.sdk.dss.entity.ShortFormData;
import kudo.mobile.sdk.dss.entity.ShortFormSubmissionResponse;
import kudo.mobile.sdk.dss.entity.VerifyOtpRequest;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionUpdateItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SubmissionDetail;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DssService {

  @POST("sdk/submissions/lead/sign-up")
  LiveData<Resource<ShortFormSubmissionResponse>> submitRegistration(
      @Body ShortFormData shortFormData
  );

  @POST("sdk/otp/verify")
  LiveData<Resource<String>> verifyOtp(@Body VerifyOtpRequest verifyOtpRequest);

  @POST("sdk/otp/resend")
  LiveData<Resource<String>> resendOtp(@Body ResendOtpRequest resendOtpRequest);

  @GET("sdk/cities")
  LiveData<Resource<List<CityItem>>> getCities(@Query("countryCode") String countryCode);

  @GET("sdk/bank-options")
  LiveData<Resource<List<OptionsItem>>> getBankOptions(@Query("countryCode") String countryCode);

  /**
   * Paging goes in the query string, so page 2 with pageSize 20 becomes ?page=2&pageSize=20.
   */
  @GET("sdk/submissions/ongoing")
  LiveData<Resource<List<OngoingSubmissionItem>>> getAllOngoingSubmission(
          @Query("page") int pageNumber,
          @Query("pageSize") int pageSize);

  @GET("sdk/submissions/ongoing/{submissionID}")
  LiveData<Resource<SubmissionDetail>> getOngoingSubmissionDetail(
          @Path("submissionID") String sudmissionId);

  @POST("sdk/submissions/ongoing/{submissionId}/complete")
  LiveData<Resource<String>> postSubmissionComplete(
      @Path("submissionId") String sudmissionId);

  @GET("sdk/submissions/ongoing/{submissionID}/{imageUrl}")
  LiveData<Resource<ImageUrlResponse>> getGrabS3ImageUrl(
      @Path("submissionID") String submissionId,
      @Path("imageUrl") String imageUrl);

  /**
   * Four path segments pick the section, and the converter configured on Retrofit serializes the
   * list body.
   */
  @POST("sdk/submissions/ongoing/{submissionId}/{ownerType}/{ownerId}/{sectionName}")
  LiveData<Resource<SectionsItem>> postUploadSection(
        @Path("submissionId") String submissionId,
        @Path("ownerType") String ownerType,
        @Path("ownerId") String ownerId,
        @Path("sectionName") String sectionName,
        @Body List<SectionUpdateItem> sectionUpdateItems);

  /**
   * The part name closes the name quote early, so the part header reads name="file";
   * filename="file.jpg". The file's media type comes from the RequestBody the caller builds.
   */
  @Multipart
  @POST("sdk/submissions/ongoing/{submissionId}/{ownerType}/{ownerId}/{sectionName}/{fieldName}")
  LiveData<Resource<ImagePathResponse>> postUploadDocument(
      @Path("submissionId") String submissionId,
      @Path("ownerType") String ownerType,
      @Path("ownerId") String ownerId,
      @Path("sectionName") String sectionName,
      @Path("fieldName") String fieldName,
      @Part("file\"; filename=\"file.jpg") RequestBody file);
}
