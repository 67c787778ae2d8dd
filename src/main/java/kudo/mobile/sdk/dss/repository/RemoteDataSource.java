package kudo.mobile.sdk.dss.repository;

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
import kudo.mobile.sdk.dss.network.DssService;

import okhttp3.RequestBody;

/**
 * Description : An abstraction class for remote data source i.e remote server REST API.
 *
 * @see DssService
 */
public final class RemoteDataSource {

  /**
   * Every method below forwards to this service unchanged and returns its LiveData as is, with no
   * caching or retry. The methods are package-private, so only this package calls them.
   */
  private final DssService api;

  /**
   * Constructor to assign the {@link DssService}
   *
   * @param api {@link DssService}
   */
  public RemoteDataSource(DssService api) {
    this.api = api;
  }

  /**
   * Get cities.
   *
   * @return live data of {@link List<CityItem>}.
   */
  final LiveData<Resource<List<CityItem>>> getCities() {
    // The argument is fixed to "ID" here; callers cannot pass another value.
    return api.getCities("ID");
  }

  /**
   * Submit data.
   *
   * @param data {@link ShortFormData}.
   * @return live data of {@link ShortFormSubmissionResponse}.
   */
  final LiveData<Resource<ShortFormSubmissionResponse>> submitRegistration(ShortFormData data) {
    return api.submitRegistration(data);
  }

  /**
   * Resend the OTP.
   *
   * @param data {@link ResendOtpRequest}.
   * @return live data of string.
   */
  final LiveData<Resource<String>> resendOtp(ResendOtpRequest data) {
    return api.resendOtp(data);
  }

  /**
   * Verify the given OTP.
   *
   * @param data {@link VerifyOtpRequest}.
   * @return live data of string.
   */
  final LiveData<Resource<String>> verifyOtp(VerifyOtpRequest data) {
    return api.verifyOtp(data);
  }

  /**
   * Get the ongoing submission detail.
   *
   * @param submissionId {@link String}.
   * @return live data of {@link SubmissionDetail}.
   */
  final LiveData<Resource<SubmissionDetail>> getOngoingSubmissionDetail(
      String submissionId) {
    return api.getOngoingSubmissionDetail(submissionId);
  }

  /**
   * Get the S3 image url.
   *
   * @param submissionId {@link String}.
   * @param bucketName {@link String}.
   * @return live data of {@link ImageUrlResponse}.
   */
  final LiveData<Resource<ImageUrlResponse>> getGrabS3ImageUrl(String submissionId,
      String bucketName) {
    return api.getGrabS3ImageUrl(submissionId, bucketName);
  }

  /**
   * Post uploaded document.
   *
   * @param submissionId {@link String}.
   * @param sectionId {@link String}.
   * @param documentId {@link String}.
   * @param docType {@link String}.
   * @param mimeType {@link String}.
   * @param body {@link RequestBody}.
   * @return live data of {@link ImagePathResponse}.
   */
  final LiveData<Resource<ImagePathResponse>> postUploadDocument(String submissionId,
      String sectionId, String documentId, String docType, String mimeType, RequestBody body) {
    // The five leading arguments are all Strings, so a swap in order still compiles; keep the
    // order identical to the service method.
    return api.postUploadDocument(
        submissionId, sectionId, documentId, docType, mimeType, body);
  }

  /**
   * Get bank options.
   *
   * @return live data {@link List<OptionsItem>}.
   */
  final LiveData<Resource<List<OptionsItem>>> getBankOptions() {
    // This passes the same fixed "ID" argument as getCities.
    return api.getBankOptions("ID");
  }

  /**
   * Post the uploaded section.
   *
   * @param submissionId {@link String}.
   * @param sectionId {@link String}.
   * @param fieldCode {@link String}.
   * @param fieldValue {@link String}.
   * @param sectionUpdateItems {@link List<SectionUpdateItem>}.
   * @return live data of {@link SectionsItem}.
   */
  final LiveData<Resource<SectionsItem>> postUploadSection(String submissionId,
      String sectionId, String fieldCode, String fieldValue,
      List<SectionUpdateItem> sectionUpdateItems) {
    // The four String arguments must stay in the service's order, since a swap compiles silently.
    return api.postUploadSection(submissionId, sectionId, fieldCode, fieldValue, sectionUpdateItems);
  }

  /**
   * Complete the submission.
   *
   * @param submissionId {@link String}.
   * @return live data of string.
   */
  final LiveData<Resource<String>> postSubmissionComplete(String submissionId) {
    return api.postSubmissionComplete(submissionId);
  }

  /**
   * Get all ongoing submission.
   *
   * @param offset {@link Integer}.
   * @param limit {@link Integer}.
   * @return live data of {@link List<OngoingSubmissionItem>}.
   */
  final LiveData<Resource<List<OngoingSubmissionItem>>> getAllOngoingSubmission(int offset, int limit) {
    // Offset and limit pass through without checks, so a zero or negative value reaches the
    // service as given.
    return api.getAllOngoingSubmission(offset, limit);
  }
}
