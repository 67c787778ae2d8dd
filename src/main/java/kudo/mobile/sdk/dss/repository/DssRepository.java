package kudo.mobile.sdk.dss.repository;

import android.arch.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.AppExecutors;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.NetworkBoundResource;
import kudo.mobile.app.rest.resource.Resource;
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

/**
 * Description : An abstraction class for DSS repository.
 *      This class is the one who choose or connect with the local storage
 *      and remote server REST API.
 *
 * @see RemoteDataSource
 *
 */
public final class DssRepository {

  /**
   * Only getBankOptions uses restClient and cache; every other method goes straight to remote.
   */
  private final AppExecutors restClient;
  private final OptionsCache cache;
  /**
   * This field is package-private, unlike the other fields, so code in this package can reach
   * remote directly.
   */
  final RemoteDataSource remote;

  public DssRepository(AppExecutors restClient,
      OptionsCache cache, RemoteDataSource remote) {
    this.restClient = restClient;
    this.cache = cache;
    this.remote = remote;
  }

  /**
   * Get cities.
   *
   * @return live data of {@link Resource<List<CityItem>>}.
   */
  public final LiveData<Resource<List<CityItem>>> getCities() {
    // The remote call is supplied as loadFromDb, so LocalResource takes the server response as its
    // only source and nothing is stored locally.
    return new LocalResource<List<CityItem>>() {
      @Override
      protected LiveData<ApiResponse<List<CityItem>>> loadFromDb() {
        return asResponse(remote.getCities());
      }
    }.getResult();
  }

  /**
   * Submit data.
   *
   * @param data {@link ShortFormData}.
   * @return live data of {@link Resource<ShortFormSubmissionResponse>}.
   */
  public final LiveData<Resource<ShortFormSubmissionResponse>> submitRegistration(ShortFormData data) {
    return new LocalResource<ShortFormSubmissionResponse>() {
      @Override
      protected LiveData<ApiResponse<ShortFormSubmissionResponse>> loadFromDb() {
        return asResponse(remote.submitRegistration(data));
      }
    }.getResult();
  }

  /**
   * Resend OTP.
   *
   * @param data {@link ResendOtpRequest}.
   * @return live data of {@link Resource<String>}.
   */
  public final LiveData<Resource<String>> resendOtp(ResendOtpRequest data) {
    return new LocalResource<String>() {
      @Override
      protected LiveData<ApiResponse<String>> loadFromDb() {
        return asResponse(remote.resendOtp(data));
      }
    }.getResult();
  }

  /**
   * Verify the given OTP.
   *
   * @param data {@link VerifyOtpRequest}.
   * @return live data of {@link Resource<String>}.
   */
  public final LiveData<Resource<String>> verifyOtp(VerifyOtpRequest data) {
    return new LocalResource<String>() {
      @Override
      protected LiveData<ApiResponse<String>> loadFromDb() {
        return asResponse(remote.verifyOtp(data));
      }
    }.getResult();
  }

  /**
   * Get the ongoing submission detail.
   *
   * @param submissionId {@link String}.
   * @return live data of {@link Resource<SubmissionDetail>}.
   */
  public final LiveData<Resource<SubmissionDetail>> getOngoingSubmissionDetail(
      String submissionId) {
    return new LocalResource<SubmissionDetail>() {
      @Override
      protected LiveData<ApiResponse<SubmissionDetail>> loadFromDb() {
        return asResponse(remote.getOngoingSubmissionDetail(submissionId));
      }
    }.getResult();
  }

  /**
   * Get the S3 image url.
   *
   * @param submissionId {@link String}.
   * @param bucketName {@link String}.
   * @return live data of {@link Resource<ImageUrlResponse>}.
   */
  public final LiveData<Resource<ImageUrlResponse>> getGrabS3ImageUrl(String submissionId,
      String bucketName) {
    return new LocalResource<ImageUrlResponse>() {
      @Override
      protected LiveData<ApiResponse<ImageUrlResponse>> loadFromDb() {
        return asResponse(remote.getGrabS3ImageUrl(submissionId, bucketName));
      }
    }.getResult();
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
   * @return live data of {@link Resource<ImagePathResponse>}.
   */
  public final LiveData<Resource<ImagePathResponse>> postUploadDocument(String submissionId,
      String sectionId, String documentId, String docType, String mimeType, RequestBody body) {
    return new LocalResource<ImagePathResponse>() {
      @Override
      protected LiveData<ApiResponse<ImagePathResponse>> loadFromDb() {
        return asResponse(remote.postUploadDocument(
            submissionId, sectionId, documentId, docType, mimeType, body));
      }
    }.getResult();
  }

  /**
   * Get bank options.
   *
   * @return live data {@link Resource<List<OptionsItem>>}.
   */
  public final LiveData<Resource<List<OptionsItem>>> getBankOptions() {
    // Bank options are fetched from the server, and the result is also stored as JSON in the
    // preferences, the only method here that caches.
    return new NetworkBoundResource<List<OptionsItem>, List<OptionsItem>>(restClient) {
      @Override
      protected void saveCallResult(List<OptionsItem> item) {
        // The key "listOptionsItem" must match the one read in loadFromDb below, or the cached
        // options are never found.
        cache.api.put("listOptionsItem", cache.gson.toJson(item));
      }

      @Override
      protected boolean shouldFetch(List<OptionsItem> data) {
        // This returns true whatever the cached list holds, including null or an empty list.
        return true;
      }

      @Override
      protected LiveData<List<OptionsItem>> loadFromDb() {
        return new LiveData<List<OptionsItem>>() {
          // Loads the cached options from the preferences.
          @Override
          protected void onActive() {
            // The TypeToken keeps the generic element type, so Gson builds OptionsItem objects
            // rather than generic maps; a null stored string gives a null list.
            setValue(cache.gson.fromJson(cache.api.getString("listOptionsItem"),
                new TypeToken<List<OptionsItem>>() {}.getType()));
          }
        };
      }

      @Override
      protected LiveData<ApiResponse<List<OptionsItem>>> createCall() {
        return asResponse(remote.getBankOptions());
      }
    }.getResult();
  }

  /**
   * Post the uploaded section.
   *
   * @param submissionId {@link String}.
   * @param sectionId {@link String}.
   * @param fieldCode {@link String}.
   * @param fieldValue {@link String}.
   * @param sectionUpdateItems {@link List<SectionUpdateItem>}.
   * @return live data of {@link Resource<SectionsItem>}.
   */
  public final LiveData<Resource<SectionsItem>> postUploadSection(String submissionId,
      String sectionId, String fieldCode, String fieldValue,
      List<SectionUpdateItem> sectionUpdateItems) {
    return new LocalResource<SectionsItem>() {
      @Override
      protected LiveData<ApiResponse<SectionsItem>> loadFromDb() {
        return asResponse(remote.postUploadSection(
            submissionId, sectionId, fieldCode, fieldValue, sectionUpdateItems));
      }
    }.getResult();
  }

  /**
   * Complete the submission.
   *
   * @param submissionId {@link String}.
   * @return live data of {@link Resource<String>}.
   */
  public final LiveData<Resource<String>> postSubmissionComplete(String submissionId) {
    return new LocalResource<String>() {
      @Override
      protected LiveData<ApiResponse<String>> loadFromDb() {
        return asResponse(remote.postSubmissionComplete(submissionId));
      }
    }.getResult();
  }

  /**
   * Get all ongoing submission.
   *
   * @param offset {@link Integer}.
   * @return live data of {@link Resource<List<OngoingSubmissionItem>>}.
   */
  public final LiveData<Resource<List<OngoingSubmissionItem>>> getAllOngoingSubmission(int offset) {
    return new LocalResource<List<OngoingSubmissionItem>>() {
      @Override
      protected LiveData<ApiResponse<List<OngoingSubmissionItem>>> loadFromDb() {
        // The page size is fixed at 10 and the offset passes through unchanged; for example,
        // offset 20 sends offset 20 with limit 10.
        return asResponse(remote.getAllOngoingSubmission(offset, 10));
      }
    }.getResult();
  }

  /**
   * DSS service calls give LiveData of {@link kudo.mobile.app.rest.Resource}, which implements
   * {@link ApiResponse}; the LiveData is only observed, so it is handed on as an ApiResponse source.
   */
  @SuppressWarnings("unchecked")
  private static <T> LiveData<ApiResponse<T>> asResponse(
      LiveData<? extends ApiResponse<T>> source) {
    return (LiveData<ApiResponse<T>>) source;
  }

}
